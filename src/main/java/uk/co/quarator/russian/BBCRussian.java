package uk.co.quarator.russian;

import android.os.Bundle;
import android.view.KeyEvent;

import org.apache.cordova.DroidGap;

public class BBCRussian extends DroidGap
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        super.init();
		// The load timeout is in milliseconds, so pages get one second.
		super.setIntegerProperty("loadUrlTimeoutValue", 1000);
        super.loadUrl("file:///android_asset/index-android.html");
	}
	
	/* Override onKeyDown to consume the back (when the web view can go back),
	 * menu and search keys
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the web view has no history, the back key falls through to default handling
		// instead.
		if  ((keyCode == KeyEvent.KEYCODE_BACK) && appView.canGoBack()) {
			// Back key
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Menu key
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			// Search key
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
