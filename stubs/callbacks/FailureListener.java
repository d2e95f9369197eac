// Stand-in for the consent SDK's form failure listener: it logs the form error.
package callbacks;

import android.util.Log;

public final class FailureListener {
    public void onFailure(Exception formError) {
        Log.w("ConsentForm", formError.getMessage());
    }
}
