// Stand-in for an ad SDK's full-screen content callback.
package l1;

public abstract class FullScreenCallback {
    public abstract void onDismissed();
}
