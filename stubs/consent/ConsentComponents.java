// Stand-in for the consent SDK's component graph, one per application.
package consent;

import android.content.Context;

public final class ConsentComponents {
    private static ConsentComponents instance;

    public final Context application;
    public final LazyValue consentInformationProvider;
    public final LazyValue formManagerProvider;

    private ConsentComponents(Context application) {
        this.application = application;
        this.consentInformationProvider = new LazyValue(() -> new ConsentState(application));
        this.formManagerProvider = new LazyValue(() -> new FormManager(this));
    }

    public static synchronized ConsentComponents get(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentComponents(application);
        }
        return instance;
    }
}
