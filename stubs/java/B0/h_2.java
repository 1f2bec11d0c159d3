// Stand-in for a progress dialog builder.
package B0;

import android.content.Context;

public final class h_2 {
    final Context context;
    public CharSequence b;
    public CharSequence k;
    public boolean q = true;
    public boolean r = true;
    int max = -1;

    public h_2(Context context) {
        this.context = context;
    }

    public void a(int max, boolean indeterminate) {
        this.max = max;
    }
}
