// Stand-in for the support library's certificate order: shorter first, then byte by byte.
package r;

import java.util.Comparator;

public final class g_2 implements Comparator<byte[]> {
    public g_2(int kind) {
    }

    @Override
    public int compare(byte[] left, byte[] right) {
        if (left.length != right.length) {
            return left.length - right.length;
        }
        for (int i = 0; i < left.length; i++) {
            if (left[i] != right[i]) {
                return left[i] - right[i];
            }
        }
        return 0;
    }
}
