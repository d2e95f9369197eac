/*
 * Reports a web-view timeout to a form handler's pending callbacks. run takes callbackRef with
 * getAndSet(null), so the first taker owns the callbacks and they get at most one result from
 * here. If the callbacks are already gone, run does nothing.
 */
package animation;

import consent.ConsentError;
import consent.FormCallbacks;
import consent.FormHandler;

/**
 * Posted when a consent form starts loading. A page that reports ready takes the handler's callbacks,
 * so callbacks still waiting here have waited too long, and their failure listener gets a timeout.
 */
public final class DispatchRunnable implements Runnable {
    public final FormHandler handler;

    public DispatchRunnable(int kind, FormHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        FormCallbacks callbacks = (FormCallbacks) this.handler.callbackRef.getAndSet(null);
        if (callbacks != null) {
            callbacks.failureListener.onFailure(new ConsentError("Web view timeout.", 4).toFormError());
        }
    }
}
