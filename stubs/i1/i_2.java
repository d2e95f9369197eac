// Stand-in for an outside font-request result type named by a callback signature.
package i1;

public final class i_2 {
}
