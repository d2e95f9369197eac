/*
 * Receives a loaded consent form and shows it in a full-screen, non-cancelable dialog, but only
 * when the stored consent status calls for it. The form can be shown once. If showing fails, an
 * error is built and ConsentChecker asks the activity to load the form again.
 */
package ads;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;

import com.valrolio.sunriseandsunsettimes.SunriseAndSunsetTimes;

import o2.j0_2;

public final class ConsentListener implements i3.c_2 {
    public final SunriseAndSunsetTimes activity;

    public ConsentListener(SunriseAndSunsetTimes sunriseAndSunsetTimes) {
        this.activity = sunriseAndSunsetTimes;
    }

    @Override
    public final void a(o2.j_2 consentForm) {
        SunriseAndSunsetTimes sunriseAndSunsetTimes = this.activity;

        // Nothing happens unless the stored consent_status is 2. If the key is missing, the
        // default 0 skips the form.
        if (sunriseAndSunsetTimes.consentState.a.b.getInt("consent_status", 0) == 2) {
            ConsentChecker consentChecker = new ConsentChecker(this);
            // The dialog has to be built on the main thread, so any other thread fails here before
            // the form is touched.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            j0_2 formError;
            // The atomic flag lets only the first call show the form, and any later call takes the
            // once-only error branch. Lifecycle callbacks, the activity and the checker are
            // attached before the dialog is shown.
            if (consentForm.h.compareAndSet(false, true)) {
                o2.h_2 lifecycleCallbacks = new o2.h_2(consentForm, sunriseAndSunsetTimes);
                consentForm.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                consentForm.k.set(lifecycleCallbacks);
                consentForm.b.a = sunriseAndSunsetTimes;
                Dialog dialog = new Dialog(sunriseAndSunsetTimes, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.g);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                // Without a window, the dialog cannot be laid out full screen, so this case ends
                // in an error too.
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    consentForm.j.set(consentChecker);
                    dialog.show();
                    consentForm.f = dialog;
                    consentForm.g.a("UMP_messagePresented", "");
                    return;
                }
                formError = new j0_2("Activity with null windows is passed in.", 3);
            } else {
                formError = new j0_2("ConsentForm#show can only be invoked once.", 3);
            }
            // Both error paths end here. The error is handled first, and then the form is
            // requested again through the activity.
            formError.a();
            consentChecker.refreshConsent();
        }
    }
}
