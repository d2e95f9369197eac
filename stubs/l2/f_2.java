// Stand-in for the ads SDK's app-open ad: shown as a plain full-screen placeholder that a touch dismisses.
package l2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class f_2 {
    public Dialog dialog;

    public void show(Activity activity, o2.a0_2 callback) {
        if (activity.isFinishing()) {
            callback.v(new o1.a("The activity is finishing."));
            return;
        }
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder);
        placeholder.setOnClickListener(view -> dialog.dismiss());
        dialog.setOnDismissListener(d -> callback.u());
        dialog.show();
        callback.w();
    }
}
