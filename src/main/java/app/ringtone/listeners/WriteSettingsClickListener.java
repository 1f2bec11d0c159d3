/*
 * Opens the system screen where the user can allow this app to modify system settings.
 */
package app.ringtone.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.DetailActivity;

public final class WriteSettingsClickListener implements DialogInterface.OnClickListener {
    public final DetailActivity activity;

    public WriteSettingsClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        // The package URI points that screen at this app's own entry, and request code 101 lets
        // the activity recognise the return from it.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 101);
    }
}
