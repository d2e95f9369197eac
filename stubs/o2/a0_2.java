// Stand-in for the ads SDK's full-screen content callback.
package o2;

public abstract class a0_2 {
    public a0_2(int kind) {
    }

    /** The ad was dismissed. */
    public abstract void u();

    /** The ad failed to show. */
    public abstract void v(o1.a error);

    /** The ad was shown. */
    public abstract void w();
}
