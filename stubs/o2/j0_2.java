// Stand-in for the consent SDK's internal error under its other name.
package o2;

public final class j0_2 extends consent.ConsentError {
    public j0_2(String message, int code) {
        super(message, code);
    }

    public Exception a() {
        return toFormError();
    }
}
