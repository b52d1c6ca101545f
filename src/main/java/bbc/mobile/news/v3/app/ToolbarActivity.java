/*
 * A base activity that sets a layout holding a Toolbar, installs that Toolbar as the support
 * action bar, and on Lollipop and later tints the status bar. Pressing the home button finishes
 * the activity.
 */
package bbc.mobile.news.v3.app;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import bbc.mobile.news.v3.R;

public class ToolbarActivity extends BaseActivity {
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Once this call registers the Toolbar as the action bar, menus and the home button go
        // through it.
        setSupportActionBar(toolbar);

        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.index_red_dark));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
