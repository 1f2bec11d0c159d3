/*
 * Runs MainActivity's first load and prints each list row. It asserts nothing, so it passes even
 * when the load fails, and it uses whatever serverUrl the NetworkHelper singleton holds.
 */
package app.ringtone.listeners;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits at most 200 × 50 ms = 10 s, idling the main looper each pass so the posted result
        // runs and dismisses the loading dialog.
        for (int i = 0; i < 200 && activity.loadingDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < activity.listView.getCount(); i++) {
            System.out.println(activity.listView.getItemAtPosition(i));
        }
    }
}
