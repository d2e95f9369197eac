// Stand-in for the ads SDK's load error.
package o1;

public final class k_2 extends a {
    public k_2(String message) {
        super(message);
    }
}
