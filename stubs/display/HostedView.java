// Stand-in for the ads SDK's banner view: no network; a loaded banner is a plain placeholder of its size.
package display;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class HostedView extends FrameLayout implements LifecycleView {
    public o1.g_2 adSize;
    public boolean paused;

    public HostedView(Context context) {
        super(context);
    }

    /** No network here, so the ad unit is not needed. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(o1.g_2 adSize) {
        this.adSize = adSize;
    }

    /** Loads the request: shows a placeholder of the set size in dp. */
    public void b(o1.f_2 request) {
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad " + adSize.width + "x" + adSize.height);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        removeAllViews();
        addView(placeholder, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        removeAllViews();
    }
}
