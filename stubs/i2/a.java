// Stand-in for the support library's certificate reader for font requests.
package i2;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public final class a {
    /**
     * Reads certificate sets from an array resource: an array of string-array references, one set each,
     * or a single string-array that is one set. Each string is a base64 certificate.
     */
    public static List<List<byte[]>> Q(Resources resources, int id) {
        List<List<byte[]>> sets = new ArrayList<>();
        if (id == 0) {
            return sets;
        }
        TypedArray array = resources.obtainTypedArray(id);
        try {
            if (array.length() > 0 && array.getResourceId(0, 0) != 0) {
                for (int i = 0; i < array.length(); i++) {
                    sets.add(decode(resources.getStringArray(array.getResourceId(i, 0))));
                }
            } else {
                sets.add(decode(resources.getStringArray(id)));
            }
        } finally {
            array.recycle();
        }
        return sets;
    }

    private static List<byte[]> decode(String[] certificates) {
        List<byte[]> set = new ArrayList<>();
        for (String certificate : certificates) {
            set.add(Base64.decode(certificate, Base64.DEFAULT));
        }
        return set;
    }
}
