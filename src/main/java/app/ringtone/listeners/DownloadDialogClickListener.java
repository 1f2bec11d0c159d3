/*
 * Handles the two download rows of the options dialog, both reading the ringtone URL and name from
 * the detail activity's launch intent. Action 0 starts a background ringtone download task. Any
 * other action saves the file under the public Downloads folder unless it is already there, then
 * passes it to the activity. A download shows a fresh progress dialog on the activity before its
 * thread starts, and the options dialog is dismissed in every branch.
 */
package app.ringtone.listeners;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.DetailActivity;

import java.io.File;
import java.util.Objects;

public final class DownloadDialogClickListener implements View.OnClickListener {

    public final int action;
    public final DetailActivity activity;
    public final Dialog dialog;

    public DownloadDialogClickListener(DetailActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        DetailActivity detailActivity = activity;
        switch (action) {
            case 0:
                // Download Ringtone Click
                String stringExtra = detailActivity.getIntent().getStringExtra("ringtoneUrl");
                String stringExtra2 = detailActivity.getIntent().getStringExtra("ringtoneName");
                // A null or empty URL or name skips the download without any message; the dialog
                // is still dismissed below.
                if (stringExtra != null && !stringExtra.isEmpty() && stringExtra2 != null && !stringExtra2.isEmpty()) {
                    detailActivity.progressDialog = detailActivity.newProgressDialog();
                    detailActivity.progressDialog.show();
                    new Thread(new RingtoneDownloadTask(detailActivity, stringExtra, stringExtra2, 1)).start();
                }
                dialog.dismiss();
                break;
            default:
                // Save to Downloads if missing, then hand the file to the activity
                String str = "[:|\\\\/*?\"<>]";
                String stringExtra3 = detailActivity.getIntent().getStringExtra("ringtoneUrl");
                String stringExtra4 = detailActivity.getIntent().getStringExtra("ringtoneName");
                Objects.requireNonNull(stringExtra4);
                // Removes characters not allowed in file names, plus line breaks; for example, the
                // name "A/B: C" becomes "AB C".
                String replaceAll = stringExtra4.replaceAll(str, "").replaceAll("[\\n\\r]", "");
                if (stringExtra3 != null) {
                    // The subfolder name is the part of a string resource before its first hyphen,
                    // trimmed; mkdirs creates the folder, along with any missing parents, on first
                    // use.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + detailActivity.getString(2131755037).split("-")[0].trim());
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file2 = new File(file, replaceAll.replaceAll(str, "").replaceAll("[\\n\\r]", "") + ".mp3");
                    // A file with the same name that already exists is opened without downloading,
                    // so it is never fetched again under that name.
                    if (!file2.exists()) {
                        detailActivity.progressDialog = detailActivity.newProgressDialog();
                        detailActivity.progressDialog.show();
                        new Thread(new FileDownloadTask(detailActivity, stringExtra3, file2, 0)).start();
                    } else {
                        detailActivity.openDownloadedFile(file2);
                    }
                }
                dialog.dismiss();
                break;
        }
    }
}
