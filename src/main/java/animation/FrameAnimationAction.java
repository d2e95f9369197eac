/*
 * Plays an AnimationDrawable by animating its "currentIndex" property with an ObjectAnimator, so
 * start, stop and reverse become the animator's start, cancel and reverse.
 */
package animation;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import base.TransitionBase;

public final class FrameAnimationAction extends TransitionBase {
   public final ObjectAnimator animator;
   public final boolean reversible;

   public FrameAnimationAction(AnimationDrawable animation, boolean first, boolean last) {
      super(0);
      int count = animation.getNumberOfFrames();
      int start = 0;
      // With first set, the index runs from the last frame down to 0; otherwise it runs up from 0.
      // For 4 frames that is 3 to 0, or 0 to 3.
      if (first) {
         start = count - 1;
      }

      if (!first) {
         count--;
      } else {
         count = 0;
      }

      int[] values = new int[]{start, count};
      FrameInterpolator frameInterpolator = new FrameInterpolator(animation, first);
      ObjectAnimator result = ObjectAnimator.ofInt(animation, "currentIndex", values);
      // Starting this animator cancels any other running ObjectAnimator on the same drawable and
      // property.
      result.setAutoCancel(true);
      result.setDuration(frameInterpolator.duration);
      result.setInterpolator(frameInterpolator);
      this.reversible = last;
      this.animator = result;
   }

   @Override
   public final void reverse() {
      this.animator.reverse();
   }

   @Override
   public final void start() {
      this.animator.start();
   }

   @Override
   public final void stop() {
      this.animator.cancel();
   }

   @Override
   public final boolean canReverse() {
      return this.reversible;
   }
}
