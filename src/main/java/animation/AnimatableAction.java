/*
 * Wraps an Animatable as a transition: kind 0 forwards start and stop to it directly, and any
 * other kind casts it to AnimatedVector and calls that type's methods.
 */
package animation;

import android.graphics.drawable.Animatable;

import base.TransitionBase;
import vector.AnimatedVector;

public final class AnimatableAction extends TransitionBase {
   public final int kind;
   public final Animatable animatable;

   public AnimatableAction(Animatable animatable, int kind) {
      super(0);
      this.kind = kind;
      this.animatable = animatable;
   }

   @Override
   public final void start() {
      Animatable target = this.animatable;
      switch (this.kind) {
         case 0:
            target.start();
            return;
         // A non-zero kind on a target that is not an AnimatedVector throws ClassCastException.
         default:
            ((AnimatedVector)target).start();
            return;
      }
   }

   @Override
   public final void stop() {
      Animatable target = this.animatable;
      switch (this.kind) {
         case 0:
            target.stop();
            return;
         default:
            ((AnimatedVector)target).stop();
            return;
      }
   }
}
