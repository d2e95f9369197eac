/*
 * Robolectric tests of the consent flow that runs at launch. They cover the required status, the
 * non-cancelable form dialog, storing a choice made in the page, re-showing a form handed over
 * twice, and the checks loadForm makes. Each test starts from a launched activity whose consent
 * update has finished. Helpers read the stored consent status and dig the FormWebViewClient out of
 * the form dialog's content view, so a test can fake the page by calling the client directly.
 */
package com.valrolio.sunriseandsunsettimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import ads.ConsentListener;
import animation.DispatchRunnable;
import callbacks.FailureListener;
import consent.ConsentComponents;
import consent.FormCallbacks;
import consent.FormContent;
import consent.FormHandler;
import consent.FormManager;
import consent.FormWebView;
import consent.FormWebViewClient;
import support.FormComponent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    SunriseAndSunsetTimes activity;

    @Before
    public void launchAndLetTheUpdateFinish() throws Exception {
        // After launch, the test waits on an empty task submitted to the update executor, then
        // idles the main looper. This lets the update started at launch deliver its result before
        // each test.
        activity = AppStart.launch();
        ((ExecutorService) activity.consentState.updater.executor).submit(() -> { }).get();
        AppStart.idle();
    }

    int status() {
        // 0 is returned when no status has been stored.
        return activity.consentState.a.b.getInt("consent_status", 0);
    }

    FormWebViewClient client(Dialog dialog) {
        FormWebView form = (FormWebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return (FormWebViewClient) shadowOf(form).getWebViewClient();
    }

    @Test
    public void startMarksConsentRequiredAndShowsTheForm() {
        // 2 is the stored status once launch has found that consent is required.
        assertEquals(2, status());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The page is told through evaluated JavaScript that the message was presented.
        assertTrue(shadowOf(client(dialog).webView).getLastEvaluatedJavascript().contains("UMP_messagePresented"));
    }

    @Test
    public void aChoiceStoresConsentClosesTheFormAndTheReloadedOneIsNotShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        FormWebViewClient client = client(dialog);
        // Returning true means the client handled the consent URL itself. The choice moves the
        // status to 3 and closes the dialog.
        assertTrue(client.shouldOverrideUrlLoading(client.webView, "consent:obtained?personalised=1"));
        assertEquals(3, status());
        assertFalse(dialog.isShowing());
        AppStart.idle();
        // A form is reloaded after the choice, but no second dialog is shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aFormHandedOverTwiceReloadsAndShowsANewOne() {
        Dialog first = ShadowDialog.getLatestDialog();
        // Handing the already shown form to the listener again makes it load and show a fresh
        // dialog.
        new ConsentListener(activity).a(client(first).form);
        AppStart.idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loadFormNeedsALoadedFormTheMainThreadAndAReadyPage() throws Exception {
        FormManager manager = (FormManager) ConsentComponents.get(activity).formManagerProvider.get();
        // With the loaded form taken away, loadForm shows nothing.
        FormContent content = (FormContent) manager.loadedForm.getAndSet(null);
        activity.loadForm();
        AppStart.idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        manager.loadedForm.set(content);
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // Once the form is put back, it is requested from a worker thread, which has to fail with
        // the main-thread message.
        Thread worker = new Thread(() -> {
            try {
                activity.loadForm();
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        worker.start();
        worker.join();
        assertEquals("Method must be call on main thread.", thrown.get().getMessage());

        // A handler with pending callbacks, run through DispatchRunnable, logs the timeout as
        // error 4. Index 1 skips an earlier log line under the same tag.
        FormHandler waiting = (FormHandler) new FormComponent(ConsentComponents.get(activity), content).formHandlerProvider.get();
        waiting.callbackRef.set(new FormCallbacks(new ConsentListener(activity), new FailureListener()));
        new DispatchRunnable(11, waiting).run();
        assertEquals("Error 4: Web view timeout.", ShadowLog.getLogsForTag("ConsentForm").get(1).msg);
    }
}
