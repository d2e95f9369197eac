// Stand-in for the consent SDK's form-loaded listener.
package i3;

public interface c_2 {
    void a(o2.j_2 form);
}
