// Stand-in for the ads SDK's ad request; a holds what the builder gathered.
package o1;

public final class f_2 {
    public final Object a;

    public f_2(g.f_2 builder) {
        this.a = builder;
    }
}
