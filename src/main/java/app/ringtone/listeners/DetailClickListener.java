/*
 * Handles clicks on the detail screen, where one class serves several buttons and the action code
 * given at construction decides what a click does. Action 0 goes back, 1 toggles playback, 2 opens
 * an options dialog pinned to the bottom of the screen, and any other value opens the app's store
 * page. The options dialog hands its rows to the settings and download listeners and to a new
 * instance of this class with action 3, so the store row reuses the default branch. Playback state
 * lives on the activity in its isPlaying flag, which this listener reads and updates together with
 * the player.
 */
package app.ringtone.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.DetailActivity;

import util.NetworkHelper;

public final class DetailClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 falls through to the store
     * branch.
     */
    public final int action;
    public final DetailActivity activity;

    public DetailClickListener(DetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity detailActivity = activity;
        switch (action) {
            case 0:
                // Back Click
                detailActivity.onBackPressed();
                break;
            case 1:
                // Play/Pause Click
                if (detailActivity.mediaPlayer != null) {
                    // The toggle reads isPlaying rather than asking the player, so the flag has to
                    // stay in step with the player for the right call to be chosen; the button
                    // image is swapped to match the new state.
                    if (!detailActivity.isPlaying) {
                        detailActivity.mediaPlayer.start();
                        detailActivity.isPlaying = true;
                        detailActivity.playPauseButton.setImageResource(2131165343);
                    } else {
                        detailActivity.mediaPlayer.pause();
                        detailActivity.isPlaying = false;
                        detailActivity.playPauseButton.setImageResource(2131165346);
                    }
                }
                break;
            case 2:
                // Options dialog, shown only when online
                // Offline, only a toast is shown and the options sheet does not open.
                if (NetworkHelper.isNetworkAvailable(detailActivity)) {
                    // Bottom Sheet Dialog
                    Dialog dialog = new Dialog(detailActivity);
                    dialog.setContentView(2131492896);
                    // Full width, wrap-content height, bottom gravity and a transparent window
                    // background make this plain Dialog look like a bottom sheet.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.getWindow().getAttributes().windowAnimations = 2131820706;
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                    LinearLayout llSetRingTone = dialog.findViewById(2131296468);
                    LinearLayout llDownloadRingTone = dialog.findViewById(2131296350);
                    LinearLayout llOpenWithSupportedApp = dialog.findViewById(2131296469);
                    LinearLayout llOpenStore = dialog.findViewById(2131296441);

                    // The settings and download rows receive the dialog so they can dismiss it
                    // after acting; the download row uses action 0 and the open-with-app row
                    // action 1.
                    llSetRingTone.setOnClickListener(new RingtoneSettingsClickListener(detailActivity, dialog));
                    llDownloadRingTone.setOnClickListener(new DownloadDialogClickListener(detailActivity, dialog, 0));
                    llOpenWithSupportedApp.setOnClickListener(new DownloadDialogClickListener(detailActivity, dialog, 1));
                    llOpenStore.setOnClickListener(new DetailClickListener(detailActivity, 3));

                    dialog.show();
                } else {
                    Toast.makeText(detailActivity, 2131755091, 0).show();
                }
                break;
            default:
                // Open Store Click
                try {
                    // The web store link is tried first; if no activity can handle it, the market
                    // scheme is used instead, launched in a separate task that is kept out of
                    // history.
                    detailActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + detailActivity.getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    Uri parse = Uri.parse("market://details?id=" + detailActivity.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    detailActivity.startActivity(intent);
                }
                break;
        }
    }
}
