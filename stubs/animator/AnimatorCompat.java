// Stand-in for the support library's animator helper.
package animator;

import android.animation.ObjectAnimator;

public final class AnimatorCompat {
    public static void setAutoCancel(ObjectAnimator animator, boolean autoCancel) {
        animator.setAutoCancel(autoCancel);
    }
}
