/*
 * Single-tap handler for the step buttons: index 0 calls stepDown, any other index calls stepUp,
 * once per click.
 */
package ads;

import android.view.View;

import com.valrolio.sunriseandsunsettimes.Solcomp;

public final class ToggleClickListener implements View.OnClickListener
{
	public final int buttonIndex;
	public final Solcomp activity;

	public ToggleClickListener(Solcomp solcomp, int n)
	{
		buttonIndex = n;
		activity = solcomp;
	}

	@Override
	public final void onClick(View view)
	{
		Solcomp solcomp = this.activity;

		switch (buttonIndex)
		{
			default:
				solcomp.stepUp();
				return;
			case 0:
				solcomp.stepDown();
				return;
		}
	}
}
