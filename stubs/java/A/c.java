// Stand-in for an alert dialog builder: an android.app.AlertDialog from its e.e_2.
package A;

import android.app.AlertDialog;
import android.content.Context;

public final class c {
    private final Context context;
    public final e.e_2 b = new e.e_2();

    public c(Context context) {
        this.context = context;
    }

    public AlertDialog b() {
        return new AlertDialog.Builder(context).setTitle(b.d).setMessage(b.f)
                .setPositiveButton(b.g, b.h).setNegativeButton(b.i, b.j).create();
    }
}
