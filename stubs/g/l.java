// Stand-in for the ads SDK's full-screen content listener type.
package g;

public interface l {
}
