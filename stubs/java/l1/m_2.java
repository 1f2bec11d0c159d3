// Stand-in for an ad SDK's wrapper of a FullScreenCallback.
package l1;

public final class m_2 {
    public final FullScreenCallback a;

    public m_2(FullScreenCallback a) {
        this.a = a;
    }
}
