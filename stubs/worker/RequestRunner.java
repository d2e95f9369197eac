// Stand-in for the consent SDK's request worker; executor runs requests off the main thread.
package worker;

import java.util.concurrent.Executor;

public final class RequestRunner {
    public final Object executor;

    public RequestRunner(Executor executor) {
        this.executor = executor;
    }
}
