// Stand-in for the ads SDK's ad request builder.
package g;

public final class f_2 {
    public f_2(int kind) {
    }
}
