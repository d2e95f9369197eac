/*
 * Records the result of an ad load on the shared AdManager. On success it stores the ad, clears
 * the loading flag and stamps the load time. On failure it only clears the flag, so any earlier ad
 * and timestamp stay in place for later checks.
 */
package ads;

import android.graphics.Typeface;
import android.util.Log;

import e3.v_2;

import java.util.Date;

import app.font.FontLoader;

public final class AdLoadCallback extends FontLoader
{
	public final AdManager adState;
	public AdLoadCallback(AdManager adPayload) { adState = adPayload; }

	@Override
	public final void onAdLoaded(Object ad) {
		// The cast throws ClassCastException if the loader hands over any other ad type, and the
		// fields after it are then not updated.
		adState.ad = (l2.f_2) ad;
		adState.loading = false;
		// Milliseconds since the epoch, the same clock as System.currentTimeMillis.
		adState.loadedAt = new Date().getTime();
		Log.d("ADOnStartManage", "onAdLoaded.");
	}

	@Override
	public final void onAdFailedToLoad(o1.k_2 adError)
	{
		adState.loading = false;
		// Only the error's b field is logged; loadedAt is left untouched.
		Log.d("ADOnStartManage", "onAdFailedToLoad: " + adError.b);
	}

	// The remaining callbacks are not implemented by this class.

	@Override
	public void onFontRequestResult(i1.i_2 font)
	{
		throw new AbstractMethodError();
	}

	@Override
	public void onFontError(int errorCode)
	{
		throw new AbstractMethodError();
	}

	@Override
	public void onFontLoaded(Typeface typeface, boolean isFallback)
	{
		throw new AbstractMethodError();
	}

	@Override
	public void onError(Throwable t)
	{
		throw new AbstractMethodError();
	}

	@Override
	public void onCoordinatesChanged(float latitude, float longitude, v_2 paramVector2)
	{
		throw new AbstractMethodError();
	}
}
