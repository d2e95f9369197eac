// Stand-in for the consent SDK's per-form component: it provides the form's handler.
package support;

import consent.ConsentComponents;
import consent.FormContent;
import consent.FormHandler;
import consent.LazyValue;

public final class FormComponent {
    public final LazyValue formHandlerProvider;

    public FormComponent(ConsentComponents components, FormContent content) {
        this.formHandlerProvider = new LazyValue(() -> new FormHandler(components.application, content));
    }
}
