// Stand-in for the dynamite loader's lock object.
package l2;

public final class w1_2 {
    public w1_2(int kind) {
    }
}
