/*
 * Routes the main screen's dialog buttons by action code: 0 confirms and 1 cancels through the
 * activity's handlers, and any other value retries the startup loading. The retry re-checks the
 * network, shows the loading dialog if it exists and is hidden, and starts the same two JSON loads
 * as the retry in DialogActionListener. If still offline, it shows the no-internet dialog again.
 */
package app.ringtone.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.MainActivity;

import util.NetworkHelper;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = activity;
        switch (action) {
            case 0:
                MainActivity.handleConfirm(mainActivity);
                return;
            case 1:
                mainActivity.handleCancel();
                return;
            default:
                if (NetworkHelper.isNetworkAvailable(mainActivity)) {
                    Dialog dialog = mainActivity.loadingDialog;
                    // The null and isShowing checks avoid touching a dialog that was never created
                    // or showing one that is already visible.
                    if (dialog != null && !dialog.isShowing()) {
                        mainActivity.loadingDialog.show();
                    }
                    NetworkHelper settingsHelper = NetworkHelper.getInstance();
                    callbacks.LoadCallback settingsCallback = new callbacks.LoadCallback(8, mainActivity);
                    settingsHelper.getClass();
                    new Thread(new JsonLoadTask("ad_settings.json", 3, settingsCallback)).start();
                    NetworkHelper ringtonesHelper = NetworkHelper.getInstance();
                    callbacks.ResultCallback ringtonesCallback = new callbacks.ResultCallback(9, mainActivity);
                    ringtonesHelper.getClass();
                    new Thread(new JsonLoadTask("ringtones.json", 3, ringtonesCallback)).start();
                } else {
                    mainActivity.showNoInternetDialog();
                }
                return;
        }
    }
}
