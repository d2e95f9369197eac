// Stand-in for the consent SDK's form web view. The page is local, so it is finished once loaded.
package consent;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

public final class FormWebView extends WebView {
    public final FormHandler handler;

    public FormWebView(Context context, FormHandler handler) {
        super(context);
        this.handler = handler;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        MainThread.HANDLER.post(() -> getWebViewClient().onPageFinished(this, baseUrl));
    }

    /** Sends the event to the page. */
    public void a(String event, String args) {
        evaluateJavascript("receive(" + JSONObject.quote(event) + "," + JSONObject.quote(args) + ")", null);
    }
}
