// Stand-in for an ad SDK's load error.
package h1;

public final class k_2 {
    public final String c;

    public k_2(String c) {
        this.c = c;
    }
}
