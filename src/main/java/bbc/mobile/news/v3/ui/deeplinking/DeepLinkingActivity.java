package bbc.mobile.news.v3.ui.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.push.PushManager;
import bbc.mobile.news.v3.common.push.PushNotification;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * DeepLinkingActivity handles the task of directly routing the user to a fragment or activity
 * whose content is related to the target.
 */
public class DeepLinkingActivity extends BaseActivity {

    /**
     * Action that marks push intents, prefixed with the PushManager class name to keep it distinct
     * from other actions.
     */
    private static final String actionPushKey = PushManager.class.getCanonicalName() + ".actionPush";

    @BindView(R.id.container)
    FrameLayout mContainer;

    private ToolbarDelegate toolbarDelegate;

    private ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();

    /**
     * Creates an intent pre-loaded with the target identifier
     * @param context The context to use to create the entity
     * @param target The identifier of the target
     * @param referralSource The origin of the user into the target
     * @return A new intent ready to be launched
     */
    public static Intent createIntentForId(Context context, String target, Navigation.ReferralSource referralSource) {
        Intent intent = new Intent(context, DeepLinkingActivity.class);
        intent.putExtra("referral_source", referralSource);
        // The target becomes the intent data; createViewModel reads it back and treats null or
        // empty data as having no link.
        intent.setData(Uri.parse(target));
        return intent;
    }

    /**
     * Creates an intent pre-loaded with the target intent
     * @param context The context to user to create the entity
     * @param notification The notification associated to this push event
     * @return A new intent ready to be launched
     */
    public static Intent createIntentForPush(Context context, PushNotification notification) {
        Intent intent = new Intent(context, DeepLinkingActivity.class);
        // The cast selects the Parcelable overload, so the notification must be Parcelable at
        // runtime.
        intent.putExtra("extraNotification", (Parcelable) notification);
        intent.putExtra("referral_source", Navigation.ReferralSource.PUSH);
        intent.setAction(actionPushKey);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_linking);
        ButterKnife.bind(this);

        // The navigation view must be created before the delegate attaches, because attach reads
        // its toolbar.
        navigationViewProvider.createView(getLayoutInflater(), mContainer, true);

        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());
        toolbarDelegate.attach();

        // Only on first creation. After recreation the fragment manager restores the fragment, and
        // the push open is not tracked a second time.
        if (savedInstanceState == null) {
            PushNotification notification = null;
            if (PushManager.get().isPushIntent(getIntent())) {
                notification = PushManager.get().getNotificationExtra(getIntent());
                PushManager.get().trackPushOpened(notification);
            }
            DeepLinkingViewModel model = createViewModel(notification, getReferralSource());
            // There is neither a push notification nor non-empty link data, so there is nothing to
            // route to and the activity closes.
            if (model == null) {
                Toast.makeText(this, "Unable to link to the content", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                DeepLinkingFragment fragment = DeepLinkingFragment.newInstance(model);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, fragment)
                        .commit();
            }
        }
    }

    /**
     * A missing extra falls back to NONE, so the view model always receives a non-null source.
     */
    private Navigation.ReferralSource getReferralSource() {
        Navigation.ReferralSource referralSource = (Navigation.ReferralSource) getIntent().getSerializableExtra("referral_source");
        if (referralSource == null) {
            referralSource = Navigation.ReferralSource.NONE;
        }
        return referralSource;
    }

    @Nullable
    private DeepLinkingViewModel createViewModel(@Nullable PushNotification notification, Navigation.ReferralSource referralSource) {
        DeepLinkingViewModel model = null;
        if (notification != null) {
            model = DeepLinkingViewModel.forPush(notification, referralSource);
        } else {
            Uri data = getIntent().getData();
            String target = data != null ? data.toString() : null;
            if (target != null && !target.isEmpty()) {
                model = DeepLinkingViewModel.forLink(target, referralSource);
            }
        }

        return model;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the event bus subscription and the toolbar listener set up in onCreate.
        toolbarDelegate.detach();
    }

}
