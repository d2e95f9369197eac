// Stand-in for the consent SDK's form web view client: a finished page hands a form to the waiting
// callbacks; a choice in the page stores the consent as obtained and closes the form.
package consent;

import android.app.Application;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ads.ConsentChecker;

public final class FormWebViewClient extends WebViewClient {
    public final FormWebView webView;
    public o2.j_2 form;

    public FormWebViewClient(FormWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        FormCallbacks callbacks = (FormCallbacks) webView.handler.callbackRef.getAndSet(null);
        if (callbacks != null) {
            form = new o2.j_2((Application) webView.getContext().getApplicationContext(), webView);
            callbacks.listener.a(form);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("consent:")) {
            return false;
        }
        ConsentState state = (ConsentState) ConsentComponents.get(view.getContext()).consentInformationProvider.get();
        state.a.b.edit().putInt("consent_status", 3).commit();
        form.a.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) form.k.get());
        form.f.dismiss();
        ((ConsentChecker) form.j.get()).refreshConsent();
        return true;
    }
}
