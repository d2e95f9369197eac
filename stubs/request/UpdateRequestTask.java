// Stand-in for the consent SDK's consent update. Off the main thread it answers as a server would for a
// new user (a stored 0 becomes 2, required; another status stays) and keeps the form content; then on the
// main thread it loads the form and hands it to the listener.
package request;

import android.app.Activity;
import android.content.SharedPreferences;

import callbacks.FailureListener;
import consent.ConsentComponents;
import consent.ConsentState;
import consent.FormContent;
import consent.FormHandler;
import consent.FormManager;
import consent.MainThread;
import params.RequestParams;
import support.FormComponent;
import worker.RequestRunner;

public final class UpdateRequestTask implements Runnable {
    static final String FORM = "<html><body><p>This app and its ad partners use data to show ads.</p>"
            + "<p><a href=\"consent:obtained?personalised=1\">Consent</a></p>"
            + "<p><a href=\"consent:obtained?personalised=0\">Do not consent</a></p>"
            + "<script>function receive(event, args) {}</script></body></html>";

    public final Activity activity;
    public final i3.c_2 listener;
    public final FailureListener failureListener;

    /**
     * The runner and params are not kept, so the under-age tag has no effect here, unlike the
     * consent SDK, which sends it with the update request.
     */
    public UpdateRequestTask(RequestRunner runner, Activity activity, RequestParams params, i3.c_2 listener, FailureListener failureListener) {
        this.activity = activity;
        this.listener = listener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        ConsentComponents components = ConsentComponents.get(activity);
        SharedPreferences preferences = ((ConsentState) components.consentInformationProvider.get()).a.b;
        if (preferences.getInt("consent_status", 0) == 0) {
            preferences.edit().putInt("consent_status", 2).commit();
        }
        FormContent content = new FormContent("https://consent.app.example/", FORM);
        ((FormManager) components.formManagerProvider.get()).loadedForm.set(content);
        MainThread.HANDLER.post(() -> ((FormHandler) new FormComponent(components, content).formHandlerProvider.get()).load(listener, failureListener));
    }
}
