/*
 * Lets the user scrub the activity's media player with a seek bar, stopping the periodic position
 * updates while the thumb is dragged and restarting them on release.
 */
package app.ringtone.listeners;

import android.widget.SeekBar;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.DetailActivity;

import tasks.SeekUpdateTask;

public final class DetailSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DetailActivity activity;

    public DetailSeekBarListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only changes made by the user seek the player, so progress set from code does not feed
        // back into playback.
        if (z) {
            activity.mediaPlayer.seekTo(i);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        DetailActivity detailActivity = activity;
        detailActivity.handler.removeCallbacks(detailActivity.seekUpdater);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        DetailActivity detailActivity = activity;
        // A fresh updater replaces the stored one, so a later removeCallbacks cancels this
        // instance; it is posted with no delay.
        detailActivity.seekUpdater = new SeekUpdateTask(10, activity);
        activity.handler.postDelayed(detailActivity.seekUpdater, 0);
    }
}
