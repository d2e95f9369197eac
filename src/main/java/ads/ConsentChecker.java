/*
 * Passes a consent refresh back to the activity when the consent form cannot be shown.
 */
package ads;

public final class ConsentChecker {
    public final ConsentListener owner;

    public ConsentChecker(ConsentListener consentListener) {
        this.owner = consentListener;
    }

    public final void refreshConsent() {
        ConsentListener consentListener = this.owner;
        // Reaches the activity through the listener it was built with, so the form reloads on that
        // same activity.
        consentListener.activity.loadForm();
    }
}
