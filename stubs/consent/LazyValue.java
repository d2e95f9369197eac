// Stand-in for the consent SDK's lazy provider: the value is made on the first get, then the same one.
package consent;

import java.util.function.Supplier;

public final class LazyValue {
    private final Supplier<Object> factory;
    private Object value;

    public LazyValue(Supplier<Object> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
