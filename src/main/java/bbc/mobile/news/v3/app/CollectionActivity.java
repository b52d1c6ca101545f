/*
 * Screen that shows one collection, identified by a uri, on top of the shared activity base.
 * createIntent packs the uri, title and referral source into extras. onCreate then inflates the
 * layout, binds the container and builds the toolbar with up navigation. It then runs injection
 * for this class, starts the variant testing manager and fills the content area with a
 * CollectionFragment built from those extras.
 */
package bbc.mobile.news.v3.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.fragments.CollectionFragment;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

public class CollectionActivity extends BaseActivity implements VariantManagerProvider, ToolbarProvider {

    /**
     * Set by the injector delegate's callback; onCreate starts it and getVariantTestingManager
     * hands it out.
     */
    @Inject
    VariantTestingManager variantTestingManager;

    @BindView(R.id.container)
    FrameLayout mContainer;

    private ToolbarDelegate toolbarDelegate;

    /**
     * Injects this subclass's fields through the application injector when the delegate reports it
     * ready; BaseActivity.onCreate has already injected the base fields.
     */
    private final ActivityInjectorDelegate injectorDelegate = new ActivityInjectorDelegate(this) {
        @Override
        public void onInjectorReady(ApplicationInjector applicationInjector) {
            applicationInjector.injectCollectionActivity(CollectionActivity.this);
        }
    };

    /**
     * Owns the navigation view created in onCreate and the toolbar that getToolbar returns.
     */
    ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();

    /**
     * The keys uri, title and from_source must match the ones onCreate reads; the source travels
     * as a Serializable extra.
     */
    public static Intent createIntent(String index, String title, Navigation.ReferralSource source) {
        Intent intent = new Intent(BBCNewsApp.getInstance(), CollectionActivity.class);

        intent.putExtra("uri", index);
        intent.putExtra("title", title);
        intent.putExtra("from_source", source);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        // The view is created inside the bound container, so ButterKnife.bind must come first or
        // mContainer is still null.
        navigationViewProvider.createView(getLayoutInflater(), mContainer, true);
        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());
        toolbarDelegate.attach();

        // Injection comes before start, which needs variantTestingManager to have been set.
        injectorDelegate.inject();

        variantTestingManager.start();

        final String uri = getIntent().getStringExtra("uri");
        final String title = getIntent().getStringExtra("title");
        final Navigation.ReferralSource referralSource = (Navigation.ReferralSource) getIntent().getSerializableExtra("from_source");
        // An intent without a source, such as one not built by createIntent, falls back to
        // ReferralSource.NONE.
        final Navigation.ReferralSource fromSource = (referralSource != null ? referralSource : Navigation.ReferralSource.NONE);
        final Fragment collectionFragment = CollectionFragment.newInstance(uri, title, fromSource);

        // replace swaps out any fragment already in R.id.content, so a fragment restored after
        // recreation is replaced by a new one built from the intent.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, collectionFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attach in onCreate.
        toolbarDelegate.detach();
    }

    @Override
    public VariantTestingManager getVariantTestingManager() {
        return variantTestingManager;
    }

    @Override
    public Toolbar getToolbar() {
        return navigationViewProvider.getToolbar();
    }
}
