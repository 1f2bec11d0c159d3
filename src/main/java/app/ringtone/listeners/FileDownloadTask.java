/*
 * Downloads url into the given file on whatever thread runs it. Only when the download succeeds
 * does it open the file on the main thread through openDownloadedFile; download itself reports a
 * failure.
 */
package app.ringtone.listeners;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.DetailActivity;

import java.io.File;

public final class FileDownloadTask implements Runnable {
    public final DetailActivity activity;
    public final String url;
    public final File file;
    public final int action;

    public FileDownloadTask(DetailActivity activity, String url, File file, int action) {
        this.activity = activity;
        this.url = url;
        this.file = file;
        this.action = action;
    }

    @Override
    public void run() {
        if (RingtoneDownloadTask.download(activity, url, file)) {
            activity.runOnUiThread(() -> activity.openDownloadedFile(file));
        }
    }
}
