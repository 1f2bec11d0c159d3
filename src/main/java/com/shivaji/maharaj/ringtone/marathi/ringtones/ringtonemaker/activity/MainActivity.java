/*
 * Shows the ringtone list, loads it on start behind a loading dialog, and asks before exiting.
 * interstitialAdUnitId is static state that LoadCallback fills and DetailActivity reads.
 * ResultCallback fills listView and dismisses loadingDialog.
 */
package com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import app.ringtone.listeners.MainDialogClickListener;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.R;

public class MainActivity extends Activity {
    /** The interstitial ad unit id that ad_settings.json names; empty when none. */
    public static String interstitialAdUnitId = "";

    public Dialog loadingDialog;
    public ListView listView;
    private AlertDialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listView = findViewById(R.id.list);
        // With no style set, a ProgressDialog shows a spinner, and setCancelable(false) keeps back
        // from dismissing it while loading.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage(getText(R.string.progress_text));
        progressDialog.setCancelable(false);
        loadingDialog = progressDialog;
        // The retry's branch makes the first load too.
        new MainDialogClickListener(this, 2).onClick(null, 0);
    }

    public void showNoInternetDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.no_internet).setCancelable(false)
                .setPositiveButton("Retry", new MainDialogClickListener(this, 2)).show();
    }

    @Override
    public void onBackPressed() {
        // exitDialog holds the latest exit dialog, which handleCancel dismisses, so handleCancel
        // relies on a back press having set it.
        exitDialog = new AlertDialog.Builder(this).setTitle("Exit the app?")
                .setPositiveButton("Yes", new MainDialogClickListener(this, 0))
                .setNegativeButton("No", new MainDialogClickListener(this, 1)).show();
    }

    public static void handleConfirm(MainActivity activity) {
        activity.finish();
    }

    public void handleCancel() {
        exitDialog.dismiss();
    }
}
