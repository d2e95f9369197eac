// Stand-in for the ads SDK's background load of an app-open ad.
package q1;

import android.content.Context;

import app.font.FontLoader;

public final class a implements Runnable {
    public final Context context;
    public final o1.f_2 request;
    public final FontLoader callback;

    public a(Context context, o1.f_2 request, FontLoader callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new l2.j_2(context, "", request.a, 1, callback).a();
    }
}
