/*
 * Single-method contract that builds an Intent to launch an item from its id.
 */
package bbc.mobile.news.v3.common.navigation;

import android.content.Intent;

public interface Navigator {
    Intent createLaunchItemIntent(String itemId);
}
