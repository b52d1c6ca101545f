package bbc.mobile.news.v3.managers;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * This class exists to cache fonts so that they don't get loaded multiple times during app
 * runtime. The underlying cache will survive Activity lifecycle events.
 */
public final class FontCache
{
	private static class FontLoadException extends IllegalArgumentException
	{
		private static final long serialVersionUID = -200320874304113347L;

		public FontLoadException(String fontResourceName, Throwable cause)
		{
			super("Cannot load font: " + fontResourceName, cause);
		}
	}

	/**
	 * Static, so typefaces stay cached for the life of the process. It is guarded by lock because
	 * HashMap is not thread-safe.
	 */
	private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();
	private static final Object lock = new Object();


	private FontCache()
	{
		// No public constructor
	}

	public static Typeface loadTypeface(Context context, String fontResourceName) throws FontLoadException
	{
		// The whole lookup runs under the lock, so each font name is created at most once.
		synchronized (lock)
		{
			Typeface typeface = typefaceCache.get(fontResourceName);

			if (typeface == null)
			{
				try
				{
					AssetManager assets = context.getAssets();
					typeface =  Typeface.createFromAsset(assets, fontResourceName);
					typefaceCache.put(fontResourceName, typeface);
				}
				catch (Exception exception)
				{
					// Failures are not cached, so the same name is tried again on the next call.
					// FontLoadException is unchecked.
					throw new FontLoadException(fontResourceName, exception);
				}
			}

			return typeface;
		}
	}
}
