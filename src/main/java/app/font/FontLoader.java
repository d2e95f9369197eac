/*
 * Abstract base for the callback classes, with static helpers. fetchFonts resolves a font content
 * provider, checks its signing certificates against the request's certificate sets and queries it
 * for font files. setLayoutSuppressed calls ViewGroup.suppressLayout and stops trying on older
 * SDKs after the first NoSuchMethodError. getClassLoader lazily finds or starts a thread in a
 * named thread group and caches that thread's context class loader. Subclasses implement the
 * abstract ad, font, error and coordinate callbacks.
 */
package app.font;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import e3.v_2;

import h.p_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import l2.w1_2;

public abstract class FontLoader
{
	public static volatile Thread loaderThread;
	public static volatile ClassLoader classLoader;

	/**
	 * Set to false on the first NoSuchMethodError and never set back, so later calls below SDK 29
	 * skip the attempt.
	 */
	public static boolean suppressLayoutEnabled = true;

	/**
	 * Used to sort byte arrays so that two signature lists can be compared position by position.
	 */
	public static final r.g_2 signatureComparator = new r.g_2(1);

	public static final String[] interpolatorNames = {"standard", "accelerate", "decelerate", "linear"};

	public static final w1_2 loaderLock = new w1_2(6);

	public static a0.f_2 fetchFonts(final Context context, final p_2 request) throws PackageManager.NameNotFoundException
	{
		PackageManager packageManager = context.getPackageManager();
		Resources resources = context.getResources();
		String providerAuthority = (String) request.c;
		ProviderInfo providerInfo = packageManager.resolveContentProvider(providerAuthority, 0);

		// The authority must resolve, and its provider must belong to the package in request.d.
		// Otherwise NameNotFoundException is thrown.
		if (providerInfo == null)
			throw new PackageManager.NameNotFoundException("No package found for authority: " + providerAuthority);
		if (!providerInfo.packageName.equals(request.d))
			throw new PackageManager.NameNotFoundException("Found content provider " + providerAuthority + ", but package was not " + request.d);

		Signature[] signatures = packageManager.getPackageInfo(providerInfo.packageName, PackageManager.GET_SIGNATURES).signatures;
		List<byte[]> signaturesList = new ArrayList<>();

		for (int i = 0; i < signatures.length; i++)
			signaturesList.add(signatures[i].toByteArray());

		// Sorting both sides makes the match independent of certificate order. A set matches only
		// if it has the same count and each sorted pair is equal under Arrays.equals.
		Collections.sort(signaturesList, signatureComparator);
		List<List<byte[]>> requestCertificatesList = (List<List<byte[]>>) request.f;

		// When the request carries no certificate sets, they are read from resources using
		// request.b_3.
		if (requestCertificatesList == null)
			requestCertificatesList = i2.a.Q(resources, request.b_3);

		boolean signatureMatched = false;

		for (int i = 0; i < requestCertificatesList.size(); i++)
		{
			List<byte[]> signatureSet = new ArrayList<>(requestCertificatesList.get(i));
			Collections.sort(signatureSet, signatureComparator);

			if (equalsByteArrayList(signaturesList, signatureSet))
			{
				signatureMatched = true;

				break;
			}
		}

		// No certificate set matches the provider's signatures
		if (!signatureMatched)
			providerInfo = null;

		// With no matching set, status 1 is returned with a null font array and no query is made.
		if (providerInfo == null)
			return new a0.f_2(1, null);

		String str = providerInfo.authority;
		ArrayList<a0.g_2> builderFontsList = new ArrayList<>();
		Uri.Builder builder2 = new Uri.Builder().scheme("content").authority(str);
		Uri uri2 = builder2.build();
		Uri uri3 = new Uri.Builder().scheme("content").authority(str).appendPath("file").build();
		Cursor cursor = null;

		try
		{
			String[] strArray;
			strArray = new String[]{"_id", "file_id", "font_ttc_index", "font_variation_settings", "font_weight", "font_italic", "result_code"};

			String objOne = "query = ?";
			// Selects the rows whose query column equals request.e. The result code, ttc index,
			// weight and italic default to 0, 0, 400 and false when their columns are missing.
			cursor = context.getContentResolver().query(uri2, strArray, objOne, new String[]{(String) request.e}, null, null);

			if (cursor != null && cursor.getCount() > 0)
			{
				int tmpResultIndex = cursor.getColumnIndex("result_code");
				builderFontsList = new ArrayList();
				int tmpIdIndex = cursor.getColumnIndex("_id");
				int tmpFileIdIndex = cursor.getColumnIndex("file_id");
				int tmpTtcIndexIndex = cursor.getColumnIndex("font_ttc_index");
				int tmpWeightIndex = cursor.getColumnIndex("font_weight");
				int tmpItalicIndex = cursor.getColumnIndex("font_italic");

				while (cursor.moveToNext())
				{
					int tmpResultCode = tmpResultIndex != -1 ? cursor.getInt(tmpResultIndex) : 0;
					int columnIndex2 = tmpTtcIndexIndex != -1 ? cursor.getInt(tmpTtcIndexIndex) : 0;
					Uri tmpFileUri = tmpFileIdIndex == -1 ? ContentUris.withAppendedId(uri2, cursor.getLong(tmpIdIndex)) : ContentUris.withAppendedId(uri3, cursor.getLong(tmpFileIdIndex));
					int tmpWeight = tmpWeightIndex != -1 ? cursor.getInt(tmpWeightIndex) : 400;
					boolean isTmpItalic = tmpItalicIndex != -1 && cursor.getInt(tmpItalicIndex) == 1;
					builderFontsList.add(new a0.g_2(tmpFileUri, columnIndex2, tmpWeight, isTmpItalic, tmpResultCode));
				}
			}
		}
		finally
		{
			// The cursor is closed even if reading throws. A null or empty cursor yields status 0
			// with an empty array.
			if (cursor != null)
				cursor.close();
		}

		return new a0.f_2(0, builderFontsList.toArray(new a0.g_2[0]));
	}

	private static boolean equalsByteArrayList(final List<byte[]> inputList1, final List<byte[]> inputList2)
	{
		// Lists of different sizes differ at once. Otherwise each pair is compared by content.
		if (inputList1.size() != inputList2.size())
			return false;

		for (int i = 0; i < inputList1.size(); i++)
			if (!Arrays.equals(inputList1.get(i), inputList2.get(i)))
				return false;

		return true;
	}

	// Workaround suppressLayout for SDK versions below 29

	public static void setLayoutSuppressed(ViewGroup viewGroup, boolean b)
	{
		// SDK 29 and later call the method directly. Below that it is attempted until a
		// NoSuchMethodError disables it for good.
		if (Build.VERSION.SDK_INT >= 29)
		{
			viewGroup.suppressLayout(b);
		}
		else if (suppressLayoutEnabled)
		{
			try
			{
				viewGroup.suppressLayout(b);
			}
			catch (NoSuchMethodError e2)
			{
				suppressLayoutEnabled = false;
			}
		}
	}

	public static synchronized ClassLoader getClassLoader()
	{
		// A null result is not cached, so the next call tries again.
		if (classLoader == null)
			classLoader = loadContextClassLoader();

		return classLoader;
	}

	public static synchronized ClassLoader loadContextClassLoader()
	{
		ClassLoader contextClassLoader = null;

		if (loaderThread == null)
		{
			loaderThread = createLoaderThread();

			if (loaderThread == null)
				return null;
		}

		// Holds the thread's monitor while reading its class loader. A SecurityException is logged
		// and null is returned.
		synchronized (loaderThread)
		{
			try
			{
				contextClassLoader = loaderThread.getContextClassLoader();
			}
			catch (SecurityException e2)
			{
				Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e2.getMessage());
			}
		}

		return contextClassLoader;
	}

	public static synchronized Thread createLoaderThread()
	{
		// Searches within the main thread's group. A null group ends the search with null.
		Thread thread = Looper.getMainLooper().getThread();
		ThreadGroup threadGroup = thread.getThreadGroup();

		if (threadGroup == null)
			return null;

		// Locking on Void.class makes concurrent callers share one search rather than each
		// creating a group or thread.
		synchronized (Void.class)
		{
			Thread thread2 = null;

			try
			{
				// activeGroupCount is an estimate, so groups created between the count and
				// enumerate may be missed.
				int activeGroupCount = threadGroup.activeGroupCount();
				ThreadGroup[] threadGroups = new ThreadGroup[activeGroupCount];
				threadGroup.enumerate(threadGroups);
				ThreadGroup threadGroupTmp = null;

				for (int i = 0; i < activeGroupCount; i++)
				{
					if ("dynamiteLoader".equals(threadGroups[i].getName()))
					{
						threadGroupTmp = threadGroups[i];

						break;
					}
				}

				// An existing "dynamiteLoader" group is reused, and one is created only if none is
				// found. Inside it, a thread named "GmsDynamite" is reused if present; otherwise a
				// new DynamiteLoaderThread is started.
				threadGroup = threadGroupTmp == null ? new ThreadGroup(threadGroup, "dynamiteLoader") : threadGroupTmp;
				int threadCount = threadGroup.activeCount();
				Thread[] threads = new Thread[threadCount];
				threadGroup.enumerate(threads);

				for (int i = 0; i < threadCount; i++)
				{
					Thread currentThread = threads[i];

					if ("GmsDynamite".equals(currentThread.getName()))
					{
						thread2 = currentThread;

						break;
					}
				}

				if (thread2 == null)
				{
					thread2 = new DynamiteLoaderThread(threadGroup);
					thread2.setContextClassLoader(null);
					thread2.start();
				}
			}
			catch (SecurityException e2)
			{
				// On a SecurityException the thread found so far is returned, which may be null.
				Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e2.getMessage());
			}

			return thread2;
		}
	}

	/**
	 * Abstract callbacks. AdLoadCallback implements the two ad ones and throws AbstractMethodError
	 * from the rest.
	 */
	public abstract void onAdLoaded(final Object ad);
	public abstract void onAdFailedToLoad(final o1.k_2 adError);

	public abstract void onFontRequestResult(i1.i_2 font);
	public abstract void onFontError(int errorCode);
	public abstract void onFontLoaded(Typeface typeface, boolean isFallback);

	public abstract void onError(Throwable t);

	public abstract void onCoordinatesChanged(float latitude, float longitude, v_2 paramVector2);
}
