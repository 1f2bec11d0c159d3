/*
 * Plays one ringtone, whose name and url come from the launching intent, and hosts the download
 * and interstitial steps that other classes call back into. onConnectionRestored prepares a
 * MediaPlayer from the url asynchronously. mediaPlayer is set only when preparation finishes, so
 * code that reads it checks for null. SeekUpdateTask then moves the seek bar every 100 ms through
 * handler, and downloads show progressDialog, which RingtoneDownloadTask.download updates and
 * dismisses.
 */
package com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ringtone.listeners.DetailClickListener;
import app.ringtone.listeners.DetailSeekBarListener;
import app.ringtone.listeners.DialogActionListener;
import app.ringtone.listeners.InterstitialAdCallback;
import app.ringtone.listeners.RingtoneDownloadTask;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.R;

import java.io.File;

import tasks.SeekUpdateTask;

public class DetailActivity extends Activity {
    public MediaPlayer mediaPlayer;
    public boolean isPlaying;
    public ImageView playPauseButton;
    public SeekBar seekBar;
    /**
     * Bound to the main looper, so seekUpdater runs where the seek bar may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable seekUpdater;
    public ProgressDialog progressDialog;
    public G1.N_2 interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("ringtoneName"));
        findViewById(R.id.back).setOnClickListener(new DetailClickListener(this, 0));
        playPauseButton = findViewById(R.id.play_pause);
        playPauseButton.setOnClickListener(new DetailClickListener(this, 1));
        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new DetailSeekBarListener(this));
        findViewById(R.id.options).setOnClickListener(new DetailClickListener(this, 2));
        // The ad loads with whatever id MainActivity last stored; an empty id yields no ad, and
        // back then leaves at once.
        G1.N_2.load(this, MainActivity.interstitialAdUnitId, new InterstitialAdCallback(this));
        // The retry's branch prepares the player online, and offers a retry offline.
        new DialogActionListener(2, this).onClick(null, 0);
    }

    /**
     * A url that setDataSource rejects gives a toast and leaves mediaPlayer null. The new player
     * is released so it does not linger unused.
     */
    public void onConnectionRestored() {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(getIntent().getStringExtra("ringtoneUrl"));
        } catch (Exception e) {
            player.release();
            Toast.makeText(this, "This ringtone cannot be played", Toast.LENGTH_SHORT).show();
            return;
        }
        player.setOnPreparedListener(prepared -> {
            mediaPlayer = prepared;
            // The seek bar's range is the duration in milliseconds, so its progress values are
            // playback positions: a 5000 ms tone gives 0 to 5000.
            seekBar.setMax(prepared.getDuration());
            prepared.start();
            isPlaying = true;
            playPauseButton.setImageResource(R.drawable.ic_pause);
            seekUpdater = new SeekUpdateTask(10, this);
            handler.post(seekUpdater);
        });
        player.setOnCompletionListener(completed -> {
            isPlaying = false;
            playPauseButton.setImageResource(R.drawable.ic_play);
        });
        // Preparation is asynchronous, so onCreate returns before playback starts, and the
        // listeners above fire later.
        player.prepareAsync();
    }

    public void showNoInternetDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.no_internet).setCancelable(false)
                .setPositiveButton("Retry", new DialogActionListener(2, this)).show();
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }

    /** The download's progress dialog: a bar up to 100 that the user cannot cancel. */
    public ProgressDialog newProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle(getText(R.string.progress_title));
        dialog.setMessage(getText(R.string.progress_text));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The dialog is created and shown before the thread starts, because download updates and
     * dismisses progressDialog from that thread; action 0 makes the task set the ringtone.
     */
    public void setRingtone() {
        progressDialog = newProgressDialog();
        progressDialog.show();
        new Thread(new RingtoneDownloadTask(this, getIntent().getStringExtra("ringtoneUrl"), getIntent().getStringExtra("ringtoneName"), 0)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the request code of the write-settings request. The result code is ignored, the
        // permission is checked again, and a refusal does nothing.
        if (requestCode == 101 && Settings.System.canWrite(this)) {
            setRingtone();
        }
    }

    public void openDownloadedFile(File file) {
        // A file: Uri may leave the app only while the VM policy does not detect its exposure.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "audio/*");
        startActivity(Intent.createChooser(view, "Open with"));
    }

    @Override
    protected void onDestroy() {
        // The updater is removed before the player is released, so it never reads a released
        // player. Setting mediaPlayer to null also makes SeekUpdateTask stop reposting.
        handler.removeCallbacks(seekUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
