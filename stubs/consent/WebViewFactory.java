// Stand-in for the consent SDK's web view factory.
package consent;

import android.content.Context;

public final class WebViewFactory {
    public final Context context;
    public final FormHandler handler;

    public WebViewFactory(Context context, FormHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    public FormWebView create() {
        return new FormWebView(context, handler);
    }
}
