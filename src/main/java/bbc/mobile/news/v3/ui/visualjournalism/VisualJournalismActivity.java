/*
 * Hosts a full-screen web article. createIntent packs the URL and item into extras, and onCreate
 * sets up the layout, navigation view and toolbar delegate, then hands the extras to a
 * VisualJournalismFragment in R.id.content. The back key first walks the fragment's web history
 * before leaving the activity. The toolbar delegate is attached in onCreate and detached in
 * onDestroy.
 */
package bbc.mobile.news.v3.ui.visualjournalism;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ModalToolbarConfiguration;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

public class VisualJournalismActivity extends BaseActivity {
    @BindView(R.id.container)
    FrameLayout mContainer;

    private ToolbarDelegate toolbarDelegate;
    private ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();

    public static Intent createIntent(String articleUrl, ItemContent itemContent) {
        Intent i = new Intent(BBCNewsApp.getInstance(), VisualJournalismActivity.class);
        i.putExtra("url", articleUrl);
        i.putExtra("item", itemContent);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_visual_journalism);
        // Binding must follow setContentView, since mContainer is looked up in the inflated layout
        // and used on the next line.
        ButterKnife.bind(this);


        navigationViewProvider.createView(getLayoutInflater(), mContainer, true);
        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new ModalToolbarConfiguration());
        toolbarDelegate.attach();

        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {

            String visualJournalismUrl = getIntent().getStringExtra("url");
            ItemContent itemContent = (ItemContent) getIntent().getSerializableExtra("item");

            Fragment fragment = VisualJournalismFragment.newInstance(visualJournalismUrl, itemContent);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, fragment)
                    .commit();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toolbarDelegate.detach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish() is followed by the superclass handler, which still receives the event.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.content);
        // Web history is used up first, and only when the web view cannot go back does back close
        // the activity as usual.
        if (f != null && f instanceof VisualJournalismFragment && ((VisualJournalismFragment) f).canGoBack()) {
            ((VisualJournalismFragment) f).goBack();

        } else {
            super.onBackPressed();
        }
    }
}
