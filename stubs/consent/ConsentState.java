// Stand-in for the consent SDK's consent information: the stored status and the worker that updates it.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executors;

import worker.RequestRunner;

public final class ConsentState {
    /** consent_status: 0 unknown, 1 not required, 2 required, 3 obtained. */
    public final Store a;
    public final RequestRunner updater = new RequestRunner(Executors.newSingleThreadExecutor());

    public ConsentState(Context context) {
        this.a = new Store(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
    }

    public static final class Store {
        public final SharedPreferences b;

        public Store(SharedPreferences preferences) {
            this.b = preferences;
        }
    }
}
