// Stand-in for the consent SDK's internal error, turned into the form error that listeners get.
package consent;

public class ConsentError {
    public final String message;
    public final int code;

    public ConsentError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public Exception toFormError() {
        return new Exception("Error " + code + ": " + message);
    }
}
