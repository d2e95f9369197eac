/*
 * Touch handler for the Solcomp dial and its controls, chosen by viewIndex. Index 2 turns the
 * finger position into a dial angle. Index 1 opens the system date settings. Index 0 and any other
 * value are the up and down step buttons. Those two cases swap drawables and clear their hold flag
 * on release, which ends the repeat chain that a long press started in AdUpdateRunnable.
 */
package ads;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrolio.sunriseandsunsettimes.R;
import com.valrolio.sunriseandsunsettimes.Solcomp;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DialTouchListener implements View.OnTouchListener
{
	public final int viewIndex;
	public final Solcomp activity;

	public DialTouchListener(Solcomp solcomp, int n)
	{
		viewIndex = n;
		activity = solcomp;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		int tmpToastDuration;
		TextView tmpTextView;
		String tmpColor;
		View tmpView;
		Solcomp solcomp = this.activity;
		int tmpDrawable;

		switch (viewIndex)
		{
			case 2:
				// getWidth() / 2 is integer division done before the float conversion. An odd
				// width of 301 therefore gives a center of 150, not 150.5.
				float centerX = solcomp.dialView.getWidth() / 2;
				float centerY = solcomp.dialView.getHeight() / 2;
				solcomp.currentDate = new Date();
				// The clock text is refreshed on every touch event that reaches the dial, down and
				// move included.
				solcomp.timeFormat = new SimpleDateFormat("hh:mm:ss a");
				solcomp.timeText.setText(solcomp.timeFormat.format(solcomp.currentDate));

				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						// atan2(dx, -dy) measures clockwise from twelve o'clock. A touch straight
						// above the center gives 0°, one to the right 90°, one to the left -90°,
						// and one straight below ±180°.
						solcomp.angle = Math.toDegrees(Math.atan2(event.getX() - centerX, centerY - event.getY()));
						break;
					case MotionEvent.ACTION_MOVE:
						solcomp.angle = Math.toDegrees(Math.atan2(event.getX() - centerX, centerY - event.getY()));
						solcomp.roundedAngle = Math.round(solcomp.angle);

						// Mirrored mode accepts only the left half (rounded angle ≤ 0) and shows
						// its absolute value. Otherwise only the right half (≥ 0) is accepted.
						// Moves in the other half are ignored, so lastAngle keeps the last
						// accepted value. applyAngle still receives the raw signed angle.
						if (solcomp.mirrored)
						{
							if (solcomp.roundedAngle <= 0)
							{
								solcomp.roundedAngle = Math.abs(solcomp.roundedAngle);
								solcomp.applyAngle(solcomp.angle);
								solcomp.applyHalfAngle(solcomp.angle / 2);
								solcomp.angleText.setText(String.valueOf(solcomp.roundedAngle) + " \u00B0");
								solcomp.lastAngle = solcomp.roundedAngle;
							}
						}
						else
						{
							if (solcomp.roundedAngle >= 0)
							{
								solcomp.applyAngle(solcomp.angle);
								solcomp.applyHalfAngle(solcomp.angle / 2);
								solcomp.angleText.setText(String.valueOf(solcomp.roundedAngle) + " \u00B0");
								solcomp.lastAngle = solcomp.roundedAngle;
							}
						}
						break;
				}
				return true;
			case 1:
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						tmpTextView = solcomp.timeText;
						tmpColor = "#FFFFFF";
						break;
					case MotionEvent.ACTION_UP:
						// On release the date settings open and a short toast shows, and the clock
						// text turns green. A press turns it white.
						solcomp.startActivity(new Intent("android.settings.DATE_SETTINGS"));
						tmpToastDuration = Toast.LENGTH_SHORT;
						Toast.makeText(solcomp.appContext, solcomp.toastMessage, tmpToastDuration).show();
						tmpTextView = solcomp.timeText;
						tmpColor = "#00CC00";
						break;
					default:
						return true;
				}

				tmpTextView.setTextColor(Color.parseColor(tmpColor));
				return true;
			case 0:
				// Clearing upHeld on up or cancel makes the next queued step run find the flag
				// false and stop.
				if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && solcomp.upHeld)
				{
					solcomp.upHeld = false;
				}

				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						tmpView = solcomp.upButton;
						tmpDrawable = R.drawable.fnupclk;
						break;
					case MotionEvent.ACTION_UP:
						tmpView = solcomp.upButton;
						tmpDrawable = R.drawable.fnup;
						break;
					default:
						return false;
				}

				tmpView.setBackgroundResource(tmpDrawable);
				// Returning false leaves the event to the view's own handling, so the click and
				// long-click listeners on this button still fire.
				return false;
			default:
				if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && solcomp.downHeld)
				{
					solcomp.downHeld = false;
				}

				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						tmpView = solcomp.downButton;
						tmpDrawable = R.drawable.fndwnclk;
						break;
					case MotionEvent.ACTION_UP:
						tmpView = solcomp.downButton;
						tmpDrawable = R.drawable.fndwn;
						break;
					default:
						return false;
				}

				tmpView.setBackgroundResource(tmpDrawable);
				return false;
		}
	}
}
