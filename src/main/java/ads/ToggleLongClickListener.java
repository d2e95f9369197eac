package ads;

import android.view.View;

import com.valrolio.sunriseandsunsettimes.Solcomp;

public final class ToggleLongClickListener implements View.OnLongClickListener
{
	public final int buttonIndex;
	public final Solcomp activity;

	public ToggleLongClickListener(Solcomp solcomp, int n)
	{
		buttonIndex = n;
		activity = solcomp;
	}

	@Override
	public final boolean onLongClick(View view)
	{
		Solcomp solcomp = this.activity;
		boolean handled = false;

		// Index 0 holds down; any other index holds up. Returning true consumes the long press, so
		// no click adds a step on release.
		switch (buttonIndex)
		{
			default:
				solcomp.upHeld = true;
				handled = true;
				solcomp.handler.post(new AdUpdateRunnable(solcomp, 1));
				break;
			case 0:
				solcomp.downHeld = true;
				handled = true;
				solcomp.handler.post(new AdUpdateRunnable(solcomp, 1));
				break;
		}

		return handled;
	}
}
