// Stand-in for the consent SDK's form builder: e is the component graph, f the content to build from.
package androidx.activity.result;

public final class d_2 {
    public final Object e;
    public Object f;

    public d_2(Object components) {
        this.e = components;
    }
}
