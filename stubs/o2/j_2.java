// Stand-in for the consent SDK's consent form: its web view, the dialog that shows it, and its state.
package o2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import consent.FormWebView;

public final class j_2 {
    public final Application a;
    public final Host b = new Host();
    public Dialog f;
    public final FormWebView g;
    /** Set once the form has been shown. */
    public final AtomicBoolean h = new AtomicBoolean();
    /** The dismissal listener and the lifecycle callbacks. */
    public final AtomicReference<Object> j = new AtomicReference<>();
    public final AtomicReference<Object> k = new AtomicReference<>();

    public j_2(Application application, FormWebView webView) {
        this.a = application;
        this.g = webView;
    }

    public static final class Host {
        public Activity a;
    }
}
