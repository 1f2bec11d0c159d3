// Stand-in for an ad SDK's interstitial delegate.
package l1;

import android.os.RemoteException;

public final class x_2 {
    public m_2 content;

    public void m(m_2 content) throws RemoteException {
        this.content = content;
    }
}
