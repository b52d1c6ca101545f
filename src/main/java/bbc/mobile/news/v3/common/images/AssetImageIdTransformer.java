/*
 * Rewrites asset image paths by replacing their "[size]" placeholder with a letter code for the
 * screen density. The display density is read only in the constructor, so the suffix stays fixed
 * for the life of the instance.
 */
package bbc.mobile.news.v3.common.images;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class AssetImageIdTransformer implements ImageIdTransformerInterface {
	
	private final String sizeSuffix;
	
	public AssetImageIdTransformer(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_HIGH:
				sizeSuffix = "h";
				break;

			case DisplayMetrics.DENSITY_LOW:
				sizeSuffix = "l";
				break;

			case DisplayMetrics.DENSITY_MEDIUM:
				sizeSuffix = "m";
				break;

			case DisplayMetrics.DENSITY_XHIGH:
				sizeSuffix = "x";
				break;

			// Any density not matched above, including values between the named buckets, falls
			// back to "xx".
			default:
				sizeSuffix = "xx";
				break;
		}
	}
	
	@Override
	public boolean canTransform(String data) {
		return data != null &&
				data.startsWith("file:///android_asset/") &&
				data.contains("[size]");
	}

	@Override
	public String transform(String data, int width) {
		return data.replace("[size]", sizeSuffix);
	}
}
