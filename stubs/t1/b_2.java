// Stand-in for the ads SDK's initialisation listener; it also serves as a full-screen ad's listener type.
package t1;

public interface b_2 extends g.l {
}
