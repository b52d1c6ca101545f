/*
 * Hosts the edit-my-news screen. onCreate sets the layout, binds views, runs injection, builds the
 * navigation view inside the container and attaches a toolbar with up navigation. On first
 * creation it also places an EditMyNewsTabFragment in the content area. onDestroy detaches the
 * toolbar delegate that onCreate attached.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ActivityInjectorDelegate;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

public class EditMyNewsActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.container)
    FrameLayout mContainer;
    /**
     * Calls back into injectEditMyNewsActivity for this activity once the application injector is
     * ready.
     */
    private final ActivityInjectorDelegate injectorDelegate = new ActivityInjectorDelegate(this) {
        @Override
        public void onInjectorReady(ApplicationInjector applicationInjector) {
            applicationInjector.injectEditMyNewsActivity(EditMyNewsActivity.this);
        }
    };

    private ToolbarDelegate toolbarDelegate;
    private ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();

    /**
     * Builds an explicit intent for starting this activity from any context.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, EditMyNewsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_news);
        // Binding must come first because mContainer is used below as the parent of the navigation
        // view.
        ButterKnife.bind(this);

        injectorDelegate.inject();

        navigationViewProvider.createView(getLayoutInflater(), mContainer, true);

        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());
        toolbarDelegate.attach();

        // After recreation the fragment manager restores the fragment it already holds, so a new
        // one is added only when there is no saved state; adding it again would give two copies.
        if (savedInstanceState == null) {
            Fragment fragment = EditMyNewsTabFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with attach in onCreate.
        toolbarDelegate.detach();
    }
}
