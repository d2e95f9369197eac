// Stand-in for the support library's font request: the provider's authority (c) and package (d), the
// query (e), and its certificate sets (f), or the array resource that holds them (b_3) when f is null.
package h;

public final class p_2 {
    public int b_3;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
}
