/*
 * Stores the interstitial ad unit id from a JSON body into MainActivity's shared static field,
 * which DetailActivity later reads to load its ad.
 */
package callbacks;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the ad unit id that ad_settings.json names; JsonLoadTask hands a null body on failure. */
public class LoadCallback {
    public final int action;
    public final MainActivity activity;

    public LoadCallback(int action, MainActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    public void onResult(String body, Exception error) {
        try {
            // A null body, invalid JSON or a missing "interstitial" key all leave the id empty,
            // since optString defaults to "".
            MainActivity.interstitialAdUnitId = body == null ? "" : new JSONObject(body).optString("interstitial");
        } catch (JSONException e) {
            MainActivity.interstitialAdUnitId = "";
        }
    }
}
