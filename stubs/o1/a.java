// Stand-in for the ads SDK's ad error; b is its message.
package o1;

public class a {
    public final String b;

    public a(String message) {
        this.b = message;
    }
}
