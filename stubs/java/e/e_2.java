// Stand-in for an alert dialog's parameters.
package e;

import android.content.DialogInterface;

public final class e_2 {
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
}
