package com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import app.ringtone.listeners.MainDialogClickListener;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.R;

public class MainActivity extends Activity {
    public static int sharedState;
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
        B0.h_2 builder = new B0.h_2(this);
        builder.b = "Loading";
        builder.k = getText(R.string.progress_text);
        builder.q = false;
        loadingDialog = new B0.j_2(builder);
        // The retry's branch makes the first load too.
        new MainDialogClickListener(this, 2).onClick(null, 0);
    }

    public void showNoInternetDialog() {
        A.c builder = new A.c(this);
        builder.b.d = getText(R.string.no_internet);
        builder.b.g = "Retry";
        builder.b.h = new MainDialogClickListener(this, 2);
        AlertDialog dialog = builder.b();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        A.c builder = new A.c(this);
        builder.b.d = "Exit the app?";
        builder.b.g = "Yes";
        builder.b.h = new MainDialogClickListener(this, 0);
        builder.b.i = "No";
        builder.b.j = new MainDialogClickListener(this, 1);
        exitDialog = builder.b();
        exitDialog.show();
    }

    public static void handleConfirm(MainActivity activity) {
        activity.finish();
    }

    public void handleCancel() {
        exitDialog.dismiss();
    }
}
