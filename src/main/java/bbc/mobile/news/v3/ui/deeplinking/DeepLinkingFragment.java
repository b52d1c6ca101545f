/*
 * Opens the deep-linked content once it has been fetched, and closes its host activity when it
 * hands off. The fragment reads the view model from its arguments, injects itself, and builds a
 * presenter that fetches the item once the view exists. The presenter then calls back with one
 * outcome: the item is launched, a URL is opened in an in-app browser tab, a push-unavailable
 * dialog is shown, or a generic error is shown. The subscription lifetime follows the view: it is
 * created in onViewCreated and ended in onDestroyView.
 */
package bbc.mobile.news.v3.ui.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.ui.dialog.PushUnavailableDialogFragment;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;

import javax.inject.Inject;

/**
 * Fetches the linked content and opens it, falling back to the browser or an error
 */
public class DeepLinkingFragment extends BaseFragment implements DeepLinkingPresenter.View {

    private DeepLinkingViewModel viewModel;
    /**
     * Created in onCreate, so it is only usable after onCreate has run.
     */
    private DeepLinkingPresenter presenter;

    @Inject
    DefaultContentProvider contentProvider;

    /**
     * The model is stored under the same key that onCreate reads, so the two keys must match.
     */
    public static DeepLinkingFragment newInstance(DeepLinkingViewModel model) {
        Bundle args = new Bundle();
        args.putParcelable("deep_linking_model", model);
        DeepLinkingFragment fragment = new DeepLinkingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance, or this reads a null model.
        this.viewModel = getArguments().getParcelable("deep_linking_model");
        ApplicationInjector injector = ((BBCNewsApp) getActivity().getApplication()).getInjector();
        // Injection runs before the presenter is built.
        injector.injectDeepLinkingFragment(this);
        this.presenter = new DeepLinkingPresenter(this, injector);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before fetchItem, which adds its subscription to the container created here.
        presenter.initSubscriptions();
        presenter.fetchItem(viewModel);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the pending fetch, so a result that arrives after the view is gone is dropped.
        presenter.unsubscribe();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Only when the base class would and no load is in progress.
        return super.canScrollVertically(direction) && !isLoading();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retries with the same model, which carries the same id and fallback rules.
        presenter.fetchItem(viewModel);
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Starts the matching screen and then closes the host activity with no animation, so the user
     * lands directly on the content.
     */
    @Override
    public void showItem(ItemContent itemContent) {
        getActivity().startActivity(intentFor(itemContent, viewModel.getReferralSource()));
        finishSilently();
    }

    @NonNull
    public static Intent intentFor(@NonNull ItemContent itemContent, Navigation.ReferralSource referralSource) {
        if (itemContent instanceof ItemCollection) {
            return CollectionActivity.createIntent(itemContent.getId(), itemContent.getName(), referralSource);
        }

        if (itemContent.getFormat() == ItemContentFormat.PhotoGallery) {
            return PictureGalleryGridActivity.createIntent(itemContent, true, null);
        }

        return ItemActivity.createIntentForUri(itemContent.getId(), referralSource);
    }


    /**
     * Used when a fetch fails for a non-push id that begins with "http", so the link is shown in a
     * browser tab instead.
     */
    @Override
    public void openUrl(String url) {
        getActivity().startActivity(InAppBrowserHelper.buildCustomTabIntent(getContext(), url, null));
        finishSilently();
    }


    @Override
    public void showPushUnavailable(DeepLinkingViewModel model) {
        Context context = new ContextThemeWrapper(getContext(), R.style.BaseDialogTheme);
        FragmentManager fm = getFragmentManager();
        // For a title such as "Storm", the text becomes "Storm" in bold over characters 0 to 5,
        // then two newlines, then the no-push-article message; with no title only the message is
        // shown.
        SpannableStringBuilder str = new SpannableStringBuilder();
        if (model.getTitle() != null) {
            str.append(model.getTitle());
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, model.getTitle().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            str.append("\n\n");
        }
        // The string comes from the dialog-themed context built above.
        str.append(context.getString(R.string.no_push_article_text));

        PushUnavailableDialogFragment fragment = PushUnavailableDialogFragment.newInstance(str);
        fragment.show(fm, TAG);
    }

    @Override
    public void showGenericError() {
        showError(getString(R.string.error_other));
    }

    private void finishSilently() {
        // Passing 0 for both animations closes the activity without a transition.
        getActivity().overridePendingTransition(0, 0);
        getActivity().finish();
    }

}
