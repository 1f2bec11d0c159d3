/*
 * Downloads a ringtone from url into the public Ringtones folder on the calling thread, then does
 * the follow-up on the main thread. The static download does the transfer, drives the activity's
 * progressDialog and dismisses it, and FileDownloadTask shares it. progressDialog must be set
 * before download runs.
 */
package app.ringtone.listeners;

import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.DetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/** Downloads a ringtone into Ringtones: action 0 sets it as the ringtone, others say where it is. */
public final class RingtoneDownloadTask implements Runnable {
    public final DetailActivity activity;
    public final String url;
    public final String name;
    public final int action;

    public RingtoneDownloadTask(DetailActivity activity, String url, String name, int action) {
        this.activity = activity;
        this.url = url;
        this.name = name;
        this.action = action;
    }

    @Override
    public void run() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
        folder.mkdirs();
        // Characters not allowed in file names and line breaks are removed, so "Morning: Bells?"
        // becomes "Morning Bells.mp3".
        File file = new File(folder, name.replaceAll("[:|\\\\/*?\"<>]", "").replaceAll("[\\n\\r]", "") + ".mp3");
        if (download(activity, url, file)) {
            activity.runOnUiThread(() -> {
                if (action == 0) {
                    // Changing the system ringtone needs the write-settings permission;
                    // onActivityResult calls setRingtone only once Settings.System.canWrite holds.
                    RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, Uri.fromFile(file));
                }
                Toast.makeText(activity, action == 0 ? "Set as your ringtone" : "Saved to " + file, Toast.LENGTH_LONG).show();
            });
        }
    }

    /** Saves url into file with progress, then dismisses the dialog; a failure deletes the file. */
    static boolean download(DetailActivity activity, String url, File file) {
        try {
            URLConnection connection = new URL(url).openConnection();
            long length = connection.getContentLengthLong();
            // The input is opened first, so an error status such as 404 throws before the output
            // file is created, and the delete below then removes any earlier file at this path.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    // getContentLengthLong gives -1 when the length is unknown, and the max then
                    // gives done/done, or 100. With a length of 20000 and done at 8192, 819200 /
                    // 20000 gives 40.
                    int progress = (int) (done * 100 / Math.max(length, done));
                    activity.runOnUiThread(() -> activity.progressDialog.setProgress(progress));
                }
            }
            activity.runOnUiThread(activity.progressDialog::dismiss);
            return true;
        } catch (IOException e) {
            file.delete();
            activity.runOnUiThread(() -> {
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "The download failed", Toast.LENGTH_SHORT).show();
            });
            return false;
        }
    }
}
