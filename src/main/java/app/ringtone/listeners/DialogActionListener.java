/*
 * Handles dialog button presses on both screens, with an action code choosing the branch and a
 * data object whose type depends on that code. Actions 0 and 1 expect a ResultCallback whose
 * target is the MainActivity, and any other action expects the DetailActivity itself, so a
 * mismatched pair fails with a ClassCastException.
 */
package app.ringtone.listeners;

import android.content.DialogInterface;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.DetailActivity;
import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.MainActivity;

import util.NetworkHelper;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object data;

    public DialogActionListener(int action, Object data) {
        this.action = action;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                // Retry loading
                callbacks.ResultCallback holder = (callbacks.ResultCallback) data;
                MainActivity mainActivity = (MainActivity) holder.target;
                mainActivity.loadingDialog.show();
                NetworkHelper settingsHelper = NetworkHelper.getInstance();
                callbacks.LoadCallback settingsCallback = new callbacks.LoadCallback(8, mainActivity);
                settingsHelper.getClass();
                new Thread(new JsonLoadTask("ad_settings.json", 3, settingsCallback)).start();
                NetworkHelper ringtonesHelper = NetworkHelper.getInstance();
                callbacks.ResultCallback ringtonesCallback = new callbacks.ResultCallback(9, mainActivity);
                ringtonesHelper.getClass();
                new Thread(new JsonLoadTask("ringtones.json", 3, ringtonesCallback)).start();
                break;
            case 1:
                // Exit app
                callbacks.ResultCallback exitHolder = (callbacks.ResultCallback) data;
                dialogInterface.dismiss();
                ((MainActivity) exitHolder.target).finish();
                break;
            default:
                // Retry on DetailActivity
                DetailActivity activity = (DetailActivity) data;
                // Connectivity is checked again at the moment of the press; while still offline,
                // the no-internet dialog is shown again, so the user can keep retrying.
                if (NetworkHelper.isNetworkAvailable(activity)) {
                    activity.onConnectionRestored();
                } else {
                    activity.showNoInternetDialog();
                }
                break;
        }
    }
}
