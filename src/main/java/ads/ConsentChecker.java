package ads;

public final class ConsentChecker {
    public final ConsentListener owner;

    public ConsentChecker(ConsentListener consentListener) {
        this.owner = consentListener;
    }

    /**
     * Called after a show failure in ConsentListener, so loadForm tries again.
     */
    public final void refreshConsent() {
        ConsentListener consentListener = this.owner;
        consentListener.activity.consentState.a.b.getInt("consent_status", 0);
        consentListener.activity.loadForm();
    }
}
