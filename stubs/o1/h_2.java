// Stand-in for the ads SDK's banner ad view.
package o1;

import android.content.Context;

public final class h_2 extends display.HostedView {
    public h_2(Context context) {
        super(context);
    }
}
