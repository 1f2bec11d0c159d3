package app.ringtone.listeners;

import android.app.Dialog;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.DetailActivity;

public final class RingtoneSettingsClickListener implements View.OnClickListener {
    public final DetailActivity activity;
    public final Dialog dialog;

    public RingtoneSettingsClickListener(DetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = DetailActivity.sharedState;
        // Before API 23 the permission is granted at install time, and canWrite exists only from
        // API 23 on, so it is checked only on newer versions.
        if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(activity)) {
            activity.setRingtone();
        } else {
            A.c builder = new A.c(activity);
            e.e_2 alertDialogParams = (e.e_2) builder.b;
            alertDialogParams.d = "Permission Required";
            alertDialogParams.f = "Grant permission to set the ringtone. This app needs access to modify system settings.";
            alertDialogParams.g = "OK";
            alertDialogParams.h = new WriteSettingsClickListener(activity);
            alertDialogParams.i = "Cancel";
            // Cancel has no listener, so it only closes the dialog.
            alertDialogParams.j = null;
            builder.b().show();
        }
        // The options sheet closes in both paths.
        dialog.dismiss();
    }
}
