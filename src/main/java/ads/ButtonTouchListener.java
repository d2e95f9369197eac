/*
 * Touch handler for the Set activity's seven buttons, chosen by index. Index 0 shares a store link
 * for this package through a chooser. Index 1 opens the store page of storePackage, and 2 composes
 * a feedback mail. Indexes 3, 4 and 5, and any other value, open faceUrl, twitUrl, tubeUrl or
 * paintUrl. Each button swaps to its pressed drawable on ACTION_DOWN, then restores it and
 * launches on ACTION_UP.
 */
package ads;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import com.valrolio.sunriseandsunsettimes.R;
import com.valrolio.sunriseandsunsettimes.Set;

import h.p2_2;

import java.util.ArrayList;

/**
 * One listener per button, chosen by index. Down shows the pressed drawable; up restores it and
 * launches. Returning true consumes every event.
 */
public final class ButtonTouchListener implements View.OnTouchListener
{
	public final int buttonIndex;
	public final Set activity;

	public ButtonTouchListener(Set activity, int n)
	{
		buttonIndex = n;
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		Set set = this.activity;

		switch (this.buttonIndex)
		{
			default:
				// Actions other than down and up, such as move or cancel, change nothing but are
				// still consumed.
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
				{
					set.paintButton.setBackgroundResource(R.drawable.paintk);
				}
				else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
				{
					set.paintButton.setBackgroundResource(R.drawable.paint);
					Intent paintIntent = new Intent("android.intent.action.VIEW", Uri.parse(set.paintUrl));
					set.startActivity(paintIntent);
				}

				return true;
			case 5:
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
				{
					set.tubeButton.setBackgroundResource(R.drawable.tubeik);
				}
				else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
				{
					set.tubeButton.setBackgroundResource(R.drawable.tubei);
					Intent tubeIntent = new Intent("android.intent.action.VIEW", Uri.parse(set.tubeUrl));
					set.startActivity(tubeIntent);
				}

				return true;
			case 4:
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
				{
					set.twitButton.setBackgroundResource(R.drawable.twitk);
				}
				else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
				{
					set.twitButton.setBackgroundResource(R.drawable.twit);
					Intent twitIntent = new Intent("android.intent.action.VIEW", Uri.parse(set.twitUrl));
					set.startActivity(twitIntent);
				}

				return true;
			case 3:
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
				{
					set.faceButton.setBackgroundResource(R.drawable.facek);
				}
				else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
				{
					set.faceButton.setBackgroundResource(R.drawable.face);
					Intent faceIntent = new Intent("android.intent.action.VIEW", Uri.parse(set.faceUrl));
					set.startActivity(faceIntent);
				}

				return true;
			case 2:
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
				{
					set.mailButton.setBackgroundResource(R.drawable.mailk);
				}
				else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
				{
					set.mailButton.setBackgroundResource(R.drawable.mail);
					// SENDTO with a mailto Uri limits the handlers to mail apps. The subject and
					// an empty body travel as extras.
					Intent mailIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "feedback@app.example", null));
					mailIntent.putExtra("android.intent.extra.SUBJECT", "timedurationcalculator:");
					mailIntent.putExtra("android.intent.extra.TEXT", "");
					set.startActivity(Intent.createChooser(mailIntent, "Send email..."));
				}

				return true;
			case 1:
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
				{
					set.adsButton.setBackgroundResource(R.drawable.adsk);
				}
				else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
				{
					set.adsButton.setBackgroundResource(R.drawable.ads);
					final String packageName = set.storePackage;

					// The market: scheme is tried first. If no app handles it, startActivity
					// throws ActivityNotFoundException and the same id is opened as an https store
					// page instead.
					try
					{
						final Intent marketIntent = new Intent("android.intent.action.VIEW");
						marketIntent.setData(Uri.parse("market://details?id=" + packageName));
						set.startActivity(marketIntent);
					}
					catch (ActivityNotFoundException e)
					{
						set.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
					}
				}

				return true;
			case 0:
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
				{
					set.shareButton.setBackgroundResource(R.drawable.sharek);
				}
				else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
				{
					set.shareButton.setBackgroundResource(R.drawable.share);
					// From here on, shareBuilder's fields are read as the code uses them: b is the
					// intent, a the context, c the chooser title, d, e and f the to, cc and bcc
					// lists, and g the stream Uris.
					final p2_2 shareBuilder = new p2_2(set, 1);
					Intent shareIntent = (Intent) shareBuilder.b;
					shareIntent.setType("text/plain");
					shareBuilder.c = "Chooser title";
					shareIntent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + set.getPackageName());
					Context context = (Context) shareBuilder.a;

					// Move pending address lists into the intent extras
					ArrayList toAddresses = (ArrayList) shareBuilder.d;

					// Each pending list is copied into its extra and then nulled, so the same
					// addresses are not added again if the builder is reused.
					if (toAddresses != null)
					{
						shareBuilder.a("android.intent.extra.EMAIL", toAddresses);
						shareBuilder.d = null;
					}

					ArrayList ccAddresses = (ArrayList) shareBuilder.e;

					if (ccAddresses != null)
					{
						shareBuilder.a("android.intent.extra.CC", ccAddresses);
						shareBuilder.e = null;
					}

					ArrayList bccAddresses = (ArrayList) shareBuilder.f;

					if (bccAddresses != null)
					{
						shareBuilder.a("android.intent.extra.BCC", bccAddresses);
						shareBuilder.f = null;
					}

					ArrayList streams = (ArrayList) shareBuilder.g;
					// Stream count picks the action. None gives SEND with any stream extra, clip
					// data and read grant removed. One gives SEND with a single STREAM extra. Two
					// or more give SEND_MULTIPLE with the whole list.
					boolean hasStreams = streams != null && !streams.isEmpty();

					if (streams == null || streams.size() <= 1)
					{
						shareIntent.setAction("android.intent.action.SEND");

						if (!hasStreams)
						{
							shareIntent.removeExtra("android.intent.extra.STREAM");
							shareIntent.setClipData(null);
							// The read grant is cleared when nothing is attached.
							shareIntent.setFlags(shareIntent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
						}
						else
						{
							shareIntent.putExtra("android.intent.extra.STREAM", (Parcelable) streams.get(0));
						}
					}
					else
					{
						shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
						shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", streams);
					}

					if (hasStreams)
					{
						CharSequence text = shareIntent.getCharSequenceExtra("android.intent.extra.TEXT");
						String htmlText = shareIntent.getStringExtra("android.intent.extra.HTML_TEXT");
						// The first clip item carries the text, HTML text and first Uri, and each
						// later Uri is added as its own item. The read-permission flag then lets
						// the receiving app open every attached Uri.
						ClipData clipData = new ClipData(null, new String[]{shareIntent.getType()}, new ClipData.Item(text, htmlText, null, (Uri) streams.get(0)));
						int size = streams.size();

						for (int i = 1; i < size; i++)
						{
							Uri uri = (Uri) streams.get(i);
							clipData.addItem(new ClipData.Item(uri));
						}

						shareIntent.setClipData(clipData);
						shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					}

					// The chooser is launched from the builder's context with the title set above.
					context.startActivity(Intent.createChooser(shareIntent, (CharSequence) shareBuilder.c));
				}

				return true;
		}
	}
}
