// Stand-in for the ads SDK's flag reader.
package u1;

public final class m_2 {
    public static final m_2 d = new m_2();

    public final m_2 c = this;

    public Object a(Object flag) {
        return ((l2.t_2) flag).c();
    }
}
