/*
 * Robolectric tests that drive the activities through their own listeners against a local HTTP
 * server serving files under stubs/server. Background loads and downloads post their results to
 * the paused main looper, which runs them only when idled, so waitFor polls and idles until a
 * condition holds. Connectivity is switched by editing the shadow NetworkInfo, and dialogs are
 * driven through the latest AlertDialog's buttons. Before each test, serverUrl points at the
 * server and the static ad unit id is reset, so no test leaks it into the next.
 */
package app.ringtone.listeners;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.*;
import android.os.*;
import android.widget.SeekBar;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.R;
import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.*;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import util.NetworkHelper;

@RunWith(RobolectricTestRunner.class)
public class RingtoneAppTest {
    private static String server;

    @Before
    public void serve() throws Exception {
        // The static server is created once and reused by every test in this JVM; port 0 lets the
        // system pick a free port.
        if (server == null) {
            HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            http.createContext("/", exchange -> {
                // Request paths map onto files under stubs/server. An unknown path gets a 404 with
                // an empty body, which makes openStream and getInputStream throw.
                File file = new File("stubs/server", exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            http.start();
            server = "http://localhost:" + http.getAddress().getPort() + "/";
        }
        NetworkHelper.getInstance().serverUrl = server;
        MainActivity.interstitialAdUnitId = "";
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 passes of 20 ms, about 5 s, before the final assert fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling for 0 ms runs tasks already due, such as runOnUiThread posts from worker
            // threads, without moving the clock.
            idle(0);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle(int millis) {
        // idleFor also advances the paused clock, so delayed posts such as SeekUpdateTask's 100 ms
        // reposts and the player's completion come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle(0);
        return dialog;
    }

    private static void online(boolean online) {
        NetworkInfo network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // Only the state of the current active NetworkInfo changes, and
        // NetworkHelper.isNetworkAvailable reads it through isConnected.
        shadowOf(network).setConnectionStatus(online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    private static MainActivity start() {
        // setup runs create, start and resume, so onCreate's first load begins here.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startListsTheRingtonesAndARowOpensItsDetail() throws Exception {
        MainActivity activity = start();
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.loadingDialog));
        // Both the list and the ad unit id must arrive, so the first load fetches both served JSON
        // files.
        waitFor(() -> activity.listView.getCount() == 2 && MainActivity.interstitialAdUnitId.equals("test-interstitial-unit"));
        assertFalse(activity.loadingDialog.isShowing());
        activity.listView.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://localhost:8080/tone2.mp3", detail.getStringExtra("ringtoneUrl"));
        assertEquals("Evening Drums", detail.getStringExtra("ringtoneName"));
    }

    @Test
    public void offlineStartRetriesUntilOnline() throws Exception {
        online(false);
        MainActivity activity = start();
        // Retry while offline shows a fresh no-internet dialog rather than loading, so the latest
        // dialog is a new one.
        assertNotSame(click(BUTTON_POSITIVE), ShadowAlertDialog.getLatestAlertDialog());
        online(true);
        click(BUTTON_POSITIVE);
        waitFor(() -> activity.listView.getCount() == 2);
    }

    @Test
    public void failedLoadOffersRetryAndExit() throws Exception {
        // Pointing at a missing folder makes every JSON request return 404, so both callbacks get
        // a null body.
        NetworkHelper.getInstance().serverUrl = server + "missing/";
        // A stale id shows that the failed load clears it to empty.
        MainActivity.interstitialAdUnitId = "stale";
        MainActivity activity = start();
        waitFor(() -> !activity.loadingDialog.isShowing() && MainActivity.interstitialAdUnitId.isEmpty());
        AlertDialog failed = click(BUTTON_POSITIVE);
        // Retry shows the loading dialog again and, after the second failure, a new failure
        // dialog; Exit on that dialog then finishes.
        waitFor(() -> !activity.loadingDialog.isShowing() && ShadowAlertDialog.getLatestAlertDialog() != failed);
        assertFalse(click(BUTTON_NEGATIVE).isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity activity = start();
        activity.onBackPressed();
        // No dismisses the exit dialog without finishing, while Yes on a second dialog finishes.
        assertFalse(click(BUTTON_NEGATIVE).isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    private static DetailActivity open(String file) {
        // Only tone1.mp3 gets media info, 5000 ms long with no preparation delay, so it prepares
        // on the next idle; any other url leaves mediaPlayer null.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "tone1.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The name holds a colon and a question mark, which the download strips, giving the
        // "Morning Bells.mp3" that saved looks for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("ringtoneUrl", server + file).putExtra("ringtoneName", "Morning: Bells?");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Lets the asynchronous preparation and the ad load's post run before the test inspects
        // the activity.
        idle(0);
        return activity;
    }

    private static void assertIcon(int icon, DetailActivity activity) {
        assertEquals(icon, shadowOf(activity.playPauseButton.getDrawable()).getCreatedFromResId());
    }

    private static void tapOption(DetailActivity activity, int row) {
        activity.findViewById(R.id.options).performClick();
        // The options dialog's rows are found by id in the latest dialog, whatever kind it is.
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        idle(0);
    }

    private static File saved(String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(folder), "Morning Bells.mp3");
    }

    @Test
    public void playbackStartsWhenPreparedAndToggles() {
        DetailActivity activity = open("tone1.mp3");
        assertTrue(activity.isPlaying && activity.mediaPlayer.isPlaying());
        assertIcon(R.drawable.ic_pause, activity);
        activity.playPauseButton.performClick();
        assertFalse(activity.isPlaying || activity.mediaPlayer.isPlaying());
        assertIcon(R.drawable.ic_play, activity);
        activity.playPauseButton.performClick();
        // 6000 ms passes the 5000 ms duration, so completion fires and the icon returns to play.
        idle(6000);
        assertIcon(R.drawable.ic_play, activity);
        assertNull(open("unknown.mp3").mediaPlayer);
    }

    @Test
    public void seekBarFollowsPlaybackAndADragSeeks() {
        DetailActivity activity = open("tone1.mp3");
        idle(1000);
        // After 1000 ms the 100 ms updater has run about ten times; 900 leaves room for the last
        // tick.
        assertTrue(activity.seekBar.getProgress() >= 900);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(activity.seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(activity.seekBar);
        // The drag calls go straight to the listener that onCreate registered, as a user's touch
        // would.
        drag.onProgressChanged(activity.seekBar, 3000, true);
        drag.onStopTrackingTouch(activity.seekBar);
        idle(0);
        assertEquals(3000, activity.seekBar.getProgress());
    }

    @Test
    public void backShowsALoadedInterstitialThenLeaves() {
        MainActivity.interstitialAdUnitId = "test-interstitial-unit";
        DetailActivity activity = open("tone1.mp3");
        assertNotNull(activity.interstitialAd);
        // The stub's show fires dismissal at once, so one click clears the ad and finishes.
        activity.findViewById(R.id.back).performClick();
        assertNull(activity.interstitialAd);
        assertTrue(activity.isFinishing());
        MainActivity.interstitialAdUnitId = "";
        assertNull(open("tone1.mp3").interstitialAd);
    }

    @Test
    public void offlineOpenRetriesUntilOnline() {
        online(false);
        DetailActivity activity = open("tone1.mp3");
        // As on the main screen, Retry while offline gives a new dialog; once online, Retry
        // prepares and starts the player.
        assertNotSame(click(BUTTON_POSITIVE), ShadowAlertDialog.getLatestAlertDialog());
        online(true);
        click(BUTTON_POSITIVE);
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void optionsOpenOnlineAndTheStoreRowOpensTheStorePage() {
        DetailActivity activity = open("tone1.mp3");
        tapOption(activity, R.id.open_store);
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Offline, the options button shows a toast instead of the dialog.
        online(false);
        activity.findViewById(R.id.options).performClick();
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setRingtoneAsksForPermissionThenSetsTheDownloadedTone() throws Exception {
        DetailActivity activity = open("tone1.mp3");
        ShadowAppOpsManager appOps = shadowOf(activity.getSystemService(AppOpsManager.class));
        int uid = android.os.Process.myUid();
        // MODE_ERRORED on the write-settings op makes Settings.System.canWrite false, so the row
        // shows a dialog whose positive button requests the permission for a result.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, uid, activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        tapOption(activity, R.id.set_ringtone);
        click(BUTTON_POSITIVE);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, request.requestCode);
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, uid, activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Granting before the result lets onActivityResult's recheck pass and start the download.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals(Uri.fromFile(saved(Environment.DIRECTORY_RINGTONES)),
                RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void downloadRowSavesTheToneWithProgressAndAFailureLeavesNone() throws Exception {
        DetailActivity activity = open("tone1.mp3");
        tapOption(activity, R.id.download_ringtone);
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.progressDialog));
        waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals(100, activity.progressDialog.getProgress());
        // 15846 is the byte length of the served tone1.mp3, so the whole body was written.
        assertEquals(15846, saved(Environment.DIRECTORY_RINGTONES).length());
        // The failing tone has the same name, so its download targets the same path, and the
        // delete after the 404 removes the file saved above.
        DetailActivity failing = open("missing.mp3");
        tapOption(failing, R.id.download_ringtone);
        waitFor(() -> !failing.progressDialog.isShowing());
        assertFalse(saved(Environment.DIRECTORY_RINGTONES).exists());
    }

    @Test
    public void openWithAppSavesToDownloadsThenOpensAnExistingFileAtOnce() throws Exception {
        DetailActivity activity = open("tone1.mp3");
        tapOption(activity, R.id.open_with_app);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        File file = saved(Environment.DIRECTORY_DOWNLOADS + "/Ringtone Catalogue");
        assertEquals(Uri.fromFile(file), chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getData());
        assertEquals(15846, file.length());
        // With the file now present, the chooser starts at once, without waiting for a download.
        tapOption(activity, R.id.open_with_app);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
