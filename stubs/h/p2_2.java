// Stand-in for the support library's share-intent builder: an ACTION_SEND intent with a chooser title and
// pending to/cc/bcc address lists and streams (d, e, f, g; null when none).
package h;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

public final class p2_2 {
    public final Object a;
    public final Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    public p2_2(Context context, int kind) {
        this.a = context;
        // Only sets the action; the support library's builder also adds calling package and
        // activity extras.
        this.b = new Intent(Intent.ACTION_SEND);
    }

    /** Adds the addresses to the intent's string-array extra of that name, keeping what it held. */
    public void a(String extra, ArrayList<String> addresses) {
        Intent intent = (Intent) b;
        String[] held = intent.getStringArrayExtra(extra);
        ArrayList<String> all = new ArrayList<>(held == null ? new ArrayList<>() : Arrays.asList(held));
        all.addAll(addresses);
        intent.putExtra(extra, all.toArray(new String[0]));
    }
}
