/*
 * Sets the ringtone from the options dialog when the app may write system settings; otherwise it
 * first asks the user to grant that permission.
 */
package app.ringtone.listeners;

import android.app.AlertDialog;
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
        // Below API 23 no runtime check is made and the ringtone is set directly; from API 23 on,
        // canWrite decides.
        if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(activity)) {
            activity.setRingtone();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Permission Required");
            builder.setMessage("Grant permission to set the ringtone. This app needs access to modify system settings.");
            builder.setPositiveButton("OK", new WriteSettingsClickListener(activity));
            builder.setNegativeButton("Cancel", null);
            builder.show();
        }
        // The options dialog is dismissed in both branches, while the permission dialog, if any,
        // stays up.
        dialog.dismiss();
    }
}
