// Stand-in for the consent SDK's form handler: its web view, content and the callbacks waiting for the page.
package consent;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import callbacks.FailureListener;

public final class FormHandler {
    public final Object webViewFactory;
    public final FormContent content;
    public final AtomicReference<Object> callbackRef = new AtomicReference<>();
    public FormWebView webView;

    public FormHandler(Context context, FormContent content) {
        this.webViewFactory = new WebViewFactory(context, this);
        this.content = content;
    }

    /** Loads the page into a new web view; the callbacks hear when it is ready. */
    public void load(i3.c_2 listener, FailureListener failureListener) {
        webView = ((WebViewFactory) webViewFactory).create();
        webView.setBackgroundColor(0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new FormWebViewClient(webView));
        callbackRef.set(new FormCallbacks(listener, failureListener));
        webView.loadDataWithBaseURL(content.baseUrl, content.html, "text/html", "UTF-8", null);
    }
}
