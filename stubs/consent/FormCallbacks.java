// Stand-in for the consent SDK's pair of form callbacks: the load listener and the failure listener.
package consent;

import callbacks.FailureListener;

public final class FormCallbacks {
    public final i3.c_2 listener;
    public final FailureListener failureListener;

    public FormCallbacks(i3.c_2 listener, FailureListener failureListener) {
        this.listener = listener;
        this.failureListener = failureListener;
    }
}
