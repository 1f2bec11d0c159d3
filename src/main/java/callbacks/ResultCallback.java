/*
 * Turns a JSON array of ringtone objects into MainActivity's list, whose rows open DetailActivity
 * with that ringtone's name and url. Its work is posted to the main thread because it touches
 * views and dialogs, and it dismisses the loading dialog whatever the outcome.
 */
package callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ArrayAdapter;

import app.ringtone.listeners.DialogActionListener;

import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.DetailActivity;
import com.shivaji.maharaj.ringtone.marathi.ringtones.ringtonemaker.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Lists the ringtones of ringtones.json, or offers Retry and Exit when they could not be loaded. */
public final class ResultCallback extends LoadCallback {
    public final Object target;

    public ResultCallback(int action, Object target) {
        // target must be a MainActivity, or this cast throws ClassCastException.
        super(action, (MainActivity) target);
        this.target = target;
    }

    @Override
    public void onResult(String body, Exception error) {
        activity.runOnUiThread(() -> {
            activity.loadingDialog.dismiss();
            try {
                if (body == null) {
                    // Raising a JSONException sends a failed load to the same dialog as a
                    // malformed body.
                    throw new JSONException("Not loaded: " + error);
                }
                JSONArray ringtones = new JSONArray(body);
                List<String> names = new ArrayList<>();
                for (int i = 0; i < ringtones.length(); i++) {
                    // Every entry needs a string "name"; otherwise getString throws before the
                    // adapter is set, and the failure dialog shows instead.
                    names.add(ringtones.getJSONObject(i).getString("name"));
                }
                activity.listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
                // The listener captures both names and ringtones, so one position indexes both; a
                // missing "url" gives an empty extra through optString.
                activity.listView.setOnItemClickListener((parent, view, position, id) -> activity.startActivity(
                        new Intent(activity, DetailActivity.class).putExtra("ringtoneName", names.get(position))
                                .putExtra("ringtoneUrl", ringtones.optJSONObject(position).optString("url"))));
            } catch (JSONException e) {
                new AlertDialog.Builder(activity).setTitle("The ringtones could not be loaded")
                        .setPositiveButton("Retry", new DialogActionListener(0, this))
                        .setNegativeButton("Exit", new DialogActionListener(1, this)).show();
            }
        });
    }
}
