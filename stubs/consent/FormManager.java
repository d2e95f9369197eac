// Stand-in for the consent SDK's form manager: the last form content the update loaded, and the form builder.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class FormManager {
    public final AtomicReference<Object> loadedForm = new AtomicReference<>();
    public final LazyValue builderProvider;

    public FormManager(ConsentComponents components) {
        this.builderProvider = new LazyValue(() -> new androidx.activity.result.d_2(components));
    }
}
