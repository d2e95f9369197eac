/*
 * A Runnable posted on the Solcomp handler that does one of two jobs, chosen by task. Task 0
 * builds an adaptive-width banner, puts it in the ad container and starts loading it. Any other
 * task is one step of the press-and-hold repeat. That step checks upHeld before downHeld, steps
 * once and posts a fresh task-1 runnable 100 ms later. The chain ends on the first run that finds
 * both flags false.
 */
package ads;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;

import com.valrolio.sunriseandsunsettimes.Solcomp;

public final class AdUpdateRunnable implements Runnable
{
	public final int task;
	public final Solcomp activity;

	public AdUpdateRunnable(Solcomp solcomp, int n)
	{
		task = n;
		activity = solcomp;
	}

	@Override
	public final void run()
	{
		Solcomp solcomp = this.activity;

		switch (task)
		{
			// Any task other than 0 re-posts itself while a hold flag is set, stepping every 100 ms
			// until touch-up clears the flag.
			default:
				// Repeats the step while a button is held.
				if (solcomp.upHeld)
				{
					solcomp.stepUp();
					// A new instance is posted each time, so up to ten steps a second run while
					// the flag stays set.
					solcomp.handler.postDelayed(new AdUpdateRunnable(solcomp, 1), 100);
				}
				else if (solcomp.downHeld)
				{
					solcomp.stepDown();
					solcomp.handler.postDelayed(new AdUpdateRunnable(solcomp, 1), 100);
				}
				break;
			case 0:
				solcomp.adView = new o1.h_2(solcomp);
				solcomp.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				// Clears any earlier banner first, so a repeated run leaves only the new view in
				// the container.
				solcomp.adContainer.removeAllViews();
				solcomp.adContainer.addView(solcomp.adView);
				Display display = solcomp.getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);
				float density = outMetrics.density;
				float adWidthPixels = solcomp.adContainer.getWidth();

				// A container that has not been laid out yet reports width 0, so the full screen
				// width is used instead.
				if (adWidthPixels == 0)
				{
					adWidthPixels = outMetrics.widthPixels;
				}

				// Converts pixels to dp. For example, 1080 px at density 2.625 gives 411 dp, and
				// the cast truncates any fraction.
				int adWidth = (int) (adWidthPixels / density);
				o1.g_2 adSize = o1.g_2.a(solcomp, adWidth);
				solcomp.adView.setAdSize(adSize);
				g.f_2 adBuilder = new g.f_2(11);

				o1.f_2 adRequest = new o1.f_2(adBuilder);
				solcomp.adView.b(adRequest);
				break;
		}
	}
}
