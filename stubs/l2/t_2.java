// Stand-in for an ads SDK flag; d is the flag for background loading, off here.
package l2;

public final class t_2 {
    public static final t_2 d = new t_2(false);

    public final boolean value;

    public t_2(boolean value) {
        this.value = value;
    }

    public Object c() {
        return value;
    }
}
