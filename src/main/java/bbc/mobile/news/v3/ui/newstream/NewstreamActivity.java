/*
 * Hosts a single NewstreamFragment, built from a list of items and a meta object passed as intent
 * extras. createIntent packs the extras. onCreate injects dependencies, starts variant testing,
 * then does one of two things: it adds a new fragment, reading the feature configuration to decide
 * whether the welcome overlay shows, or, after recreation, it finds the fragment the fragment
 * manager restored. Back presses go to that fragment first.
 */
package bbc.mobile.news.v3.ui.newstream;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ActivityInjectorDelegate;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.AppConfig;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * getVariantTestingManager returns the injected manager, so it is only non-null once onCreate has
 * run injection.
 */
public class NewstreamActivity extends AppCompatActivity implements VariantManagerProvider {

    @Inject VariantTestingManager variantTestingManager;
    @Inject FeatureConfigurationProvider featureConfigurationProvider;
    private NewstreamFragment fragment;
    private final ActivityInjectorDelegate injectorDelegate = new ActivityInjectorDelegate(this) {
        @Override
        public void onInjectorReady(ApplicationInjector applicationInjector) {
            applicationInjector.injectNewstreamActivity(NewstreamActivity.this);
        }
    };


    /**
     * These extra keys must match the ones onCreate reads. The items are passed as an ArrayList so
     * the list can travel as a Serializable extra.
     */
    public static Intent createIntent(Context context, ArrayList<NewstreamItem> items, NewstreamMeta newstreamMeta) {
        Intent intent = new Intent(context, NewstreamActivity.class);
        intent.putExtra("mimeType", "bbc.mobile.news.newstream");
        intent.putExtra("newstream_items", items);
        intent.putExtra("newstream_meta", newstreamMeta);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour runs only when the fragment declines the press.
        if(!fragment.consumeBackPress())
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the next line, which reads an injected field.
        injectorDelegate.inject();
        variantTestingManager.start();
        setContentView(R.layout.activity_newstream);
        ArrayList<NewstreamItem> mItems = (ArrayList<NewstreamItem>) getIntent().getSerializableExtra("newstream_items");
        NewstreamMeta mNewstreamMeta= getIntent().getParcelableExtra("newstream_meta");
        // A null bundle means a fresh start. Otherwise the fragment manager has already re-added
        // the earlier fragment, and adding another would stack a second copy in the same
        // container.
        if (savedInstanceState == null) {
            // The welcome flag comes from the per-newstream settings matched by the meta's id, so
            // the meta extra must be present here.
            boolean isWelcomeEnabled = AppConfig.getNewstream(featureConfigurationProvider.getNewstream(), mNewstreamMeta.getNewstreamId()).isWelcomeEnabled();

            fragment = NewstreamFragment.newInstance(mItems, mNewstreamMeta, isWelcomeEnabled);
            getSupportFragmentManager().beginTransaction().add(R.id.activity_newstream_container, fragment).commit();
        } else {
            fragment = (NewstreamFragment) getSupportFragmentManager().findFragmentById(R.id.activity_newstream_container);
        }
    }

    @Override
    public VariantTestingManager getVariantTestingManager() {
        return this.variantTestingManager;
    }
}
