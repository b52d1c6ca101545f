/*
 * Resolves a deep-link string, or a push notification's asset id, into content and routes the user
 * to it. The factories store the id and, for push, the notification in the arguments; onCreate
 * reads them back and records the push open. onCreateLoader builds a DeepLinkingLoader over the
 * stored id, and onLoadFinished picks one outcome: open the content, show a push-unavailable
 * dialog, open the link in the in-app browser over the top-level screen, or show an error. Each
 * screen change is posted to the handler rather than run inside the loader callback.
 */
package bbc.mobile.news.v3.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.app.PictureGalleryActivity;
import bbc.mobile.news.v3.common.loaders.GenericLoader;
import bbc.mobile.news.v3.common.push.PushManager;
import bbc.mobile.news.v3.common.push.PushNotification;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragmentFragmentFactory;
import bbc.mobile.news.v3.loaders.DeepLinkingLoader;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.ui.dialog.PushUnavailableDialogFragment;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;

public class DeepLinkingFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks<GenericLoader.LoaderResults<ItemContent>> {
    /**
     * Holds the deep-link data or, for push, the asset id; it is handed to the loader and, when it
     * contains "http", opened as a URL by showTopLevel.
     */
    private String extraData;
    /**
     * Non-null only for instances built by newInstanceForPush; on failure it picks the dialog
     * branch, and in openContent it suppresses kill_backstack.
     */
    private PushNotification pushNotification;

    public static DeepLinkingFragment newInstanceForData(String data) {
        Bundle args = new Bundle();
        args.putString("EXTRA_DATA", data);
        DeepLinkingFragment f = new DeepLinkingFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * The notification must be non-null, because its asset id is read at once and stored as
     * EXTRA_DATA next to the parcel itself.
     */
    public static DeepLinkingFragment newInstanceForPush(PushNotification pushNotification) {
        Bundle args = new Bundle();
        args.putString("EXTRA_DATA", pushNotification.getAssetId());
        args.putParcelable("EXTRA_NOTIF", pushNotification);
        DeepLinkingFragment f = new DeepLinkingFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set by one of the factories; getArguments would otherwise be
        // null here.
        this.extraData = getArguments().getString("EXTRA_DATA");

        if (getArguments().containsKey("EXTRA_NOTIF")) {
            this.pushNotification = getArguments().getParcelable("EXTRA_NOTIF");
        }

        // The open is tracked on each onCreate of a push-created instance.
        if (this.pushNotification != null) {
            PushManager.get().trackPushOpened(pushNotification);
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final LoaderManager loaderManager = getLoaderManager();
        loaderManager.a(0, Bundle.EMPTY, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Solid white background for this page
        view.setBackgroundColor(Color.WHITE);
    }

    @Override
    public Loader<GenericLoader.LoaderResults<ItemContent>> onCreateLoader(int id, Bundle args) {
        // extraData is read from the field set in onCreate; args is the bundle passed when the
        // loader is requested, which in this class is always Bundle.EMPTY.
        return new DeepLinkingLoader(getActivity(), args, extraData);
    }

    @Override
    public void onLoadFinished(Loader<GenericLoader.LoaderResults<ItemContent>> loader,
                               GenericLoader.LoaderResults<ItemContent> data) {
        // Results take precedence over an error; if data is null, or both parts are null, nothing
        // is shown but loading still completes below.
        if (data != null && data.results != null) {
            final ItemContent content = data.results;
            // Posted, so the activity start and the back-stack change happen after this loader
            // callback has returned.
            getHandler().post(() -> openContent(content));
        } else if (data != null && data.error != null) {
            if (pushNotification != null) {
                // The themed context and fragment manager are taken now, while the fragment is
                // attached, and handed to the posted call.
                final Context activityContext = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);
                final FragmentManager fm = getFragmentManager();
                getHandler().post(() -> showPushUnavailable(activityContext, fm));
            } else {
                if (extraData != null && extraData.contains("http")) {
                    getHandler().post(() -> showTopLevel());
                } else {
                    BBCLog.e(TAG, "", data.error);
                    // Uses the localized message when attached, otherwise the exception's own
                    // message.
                    showError(getActivity() != null ? getString(R.string.error_other) : data.error.getMessage());
                }
            }
        }

        // Reached on every outcome, including null data.
        onLoadingComplete();
    }

    /**
     * Opens the loaded content
     *
     * @param content ItemContent
     */
    void openContent(ItemContent content) {
        // Don't continue if we've navigated away
        if (getActivity() != null) {
            getLoaderManager().a(0);
            Activity ac = getActivity();

            if (pushNotification != null) {
                getFragmentManager().d();
            }

            // Collection and plain content intents always get from_push and get kill_backstack
            // only for non-push links; gallery intents get neither extra.
            if (content instanceof ItemCollection) {
                Intent intent = Navigation.createCollectionIntent(content);
                intent.putExtra("from_push", true);
                if (pushNotification == null) {
                    intent.putExtra("kill_backstack", true);
                }
                ac.startActivity(intent);
            } else {
                if (content.getFormat() == ItemContentFormat.PhotoGallery) {
                    Intent intent = PictureGalleryActivity.createRelationsIntent(content.getName(), content, true);
                    ac.startActivity(intent);
                } else {
                    Intent intent = Navigation.createContentIntent(content);
                    intent.putExtra("from_push", true);
                    if (pushNotification == null) {
                        intent.putExtra("kill_backstack", true);
                    }
                    ac.startActivity(intent);
                }
            }
        }
    }

    /**
     * Builds the dialog text as an optional bold title, a blank line, then the fixed message; for
     * a title "Storm" the text is "Storm\n\n" plus the message with bold over characters 0 to 5.
     * Only called on the push branch, so pushNotification is non-null.
     */
    void showPushUnavailable(Context context, FragmentManager manager) {
        manager.d();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (pushNotification.getAssetTitle() != null) {
            ssb.append(pushNotification.getAssetTitle());
            // INCLUSIVE_EXCLUSIVE means text inserted at the start would turn bold, while the
            // appended text after the title does not.
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, pushNotification.getAssetTitle().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append("\n\n");
        }
        ssb.append(context.getString(R.string.no_push_article_text));
        final PushUnavailableDialogFragment df = PushUnavailableDialogFragment.newInstance(ssb);
        df.show(manager, TAG);
    }

    /**
     * Makes sure the top-level drawer screen sits under the browser, then opens extraData as a
     * URL; if a fragment with the tag already exists, the back stack and container are left
     * untouched.
     */
    void showTopLevel() {
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment frag = fm.findFragmentByTag("TOP_LEVEL_FRAGMENT_TAG");
            if(frag == null) {
                getActivity().getSupportFragmentManager().a(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Wraps the top-level pager factory and is added under the tag below, so a later
                // call finds it and skips this block.
                frag = DrawerToolbarFragment.newInstance(new TopLevelPagerFragmentFragmentFactory());
                fm.a()
                        .b(R.id.top_level, frag, "TOP_LEVEL_FRAGMENT_TAG")
                        .b();
            }
            InAppBrowserHelper.openUrl(getContext(), extraData, null);
        }
    }

    @Override
    public void onLoaderReset(Loader<GenericLoader.LoaderResults<ItemContent>> loader) {

    }

    @Override
    public boolean canScrollVertically(int i) {
        // Reports no vertical scrolling while content is loading.
        return super.canScrollVertically(i) && !isLoading();
    }
    
    @Override
    public void restartLoader() {
        super.restartLoader();
        // Uses the same id 0 and empty bundle as the first request in onActivityCreated, so
        // onCreateLoader again builds a loader over the unchanged extraData.
        getLoaderManager().b(0, Bundle.EMPTY, this);
    }
}
