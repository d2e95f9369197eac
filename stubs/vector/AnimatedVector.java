// Stand-in for the support library's animated vector drawable; the platform's runs the animation.
package vector;

import android.graphics.drawable.AnimatedVectorDrawable;

public class AnimatedVector extends AnimatedVectorDrawable {
}
