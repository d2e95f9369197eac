/*
 * Turns an animator's linear progress into the index of the frame to show, scaled to 0..1 over the
 * frame count less one. The constructor copies each frame's duration, in reverse order when asked,
 * and sums them. getInterpolation walks those durations to find the frame that the elapsed time
 * falls in.
 */
package animation;

import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;

/**
 * Maps an animator's progress onto the frame index of an AnimationDrawable, so each frame is shown for
 * its own duration. Reversed, the frames are played from the last one back.
 */
public final class FrameInterpolator implements TimeInterpolator {
    public final int[] frameTimes;
    public final int duration;

    public FrameInterpolator(AnimationDrawable animation, boolean reversed) {
        int count = animation.getNumberOfFrames();
        int total = 0;
        this.frameTimes = new int[count];
        for (int i = 0; i < count; i++) {
            // When reversed, slot i takes the duration of frame count-1-i, so slot 0 holds the
            // last frame.
            this.frameTimes[i] = animation.getDuration(reversed ? count - 1 - i : i);
            total += this.frameTimes[i];
        }
        this.duration = total;
    }

    @Override
    public final float getInterpolation(float input) {
        int last = this.frameTimes.length - 1;
        // With one frame or none there is nothing to step through, and last would be a zero
        // divisor.
        if (last <= 0) {
            return input;
        }
        // Example: frames of 100, 200 and 100 ms give a duration of 400. Input 0.5 is 200 ms,
        // which passes frame 0 and stops in frame 1, returning 1.5 / 2 = 0.75.
        int elapsed = (int) (input * this.duration);
        int frame = 0;
        while (frame < last && elapsed >= this.frameTimes[frame]) {
            elapsed -= this.frameTimes[frame];
            frame++;
        }
        // The animator truncates the steps from its start frame, so half a step more lands on the frame
        // itself in either direction.
        return Math.min(1f, (frame + 0.5f) / last);
    }
}
