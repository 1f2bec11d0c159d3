// Stand-in for a progress dialog: an android.app.ProgressDialog from a B0.h_2.
package B0;

import android.app.ProgressDialog;

public final class j_2 extends ProgressDialog {
    public j_2(h_2 builder) {
        super(builder.context);
        setTitle(builder.b);
        setMessage(builder.k);
        setCancelable(builder.q);
        setCanceledOnTouchOutside(builder.r);
        if (builder.max >= 0) {
            setProgressStyle(STYLE_HORIZONTAL);
            setMax(builder.max);
        }
    }
}
