/*
 * Copies the player's position into the seek bar and reposts itself every 100 ms on the activity's
 * handler. It stops once mediaPlayer is null, as after onDestroy, and keeps running while playback
 * is paused.
 */
package tasks;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.DetailActivity;

public final class SeekUpdateTask implements Runnable {
    public final int action;
    public final DetailActivity activity;

    public SeekUpdateTask(int action, DetailActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mediaPlayer != null) {
            activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
            activity.handler.postDelayed(this, 100);
        }
    }
}
