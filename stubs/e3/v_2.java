// Stand-in for an outside vector type named by a callback signature.
package e3;

public final class v_2 {
}
