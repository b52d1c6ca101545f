package bbc.mobile.news.v3.ui.visualjournalism;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.dialog.ShareDialogBuilder;
import bbc.mobile.news.v3.util.IntentUtils;
import bbc.mobile.news.v3.util.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import javax.inject.Inject;

public class VisualJournalismFragment extends BaseFragment {
    private String articleUrl;
    private WebView webView;
    private ItemContent itemContent;
    private ProgressDialog progressDialog;
    private int loadingTimeoutMs;
    private View rootView;
    private LinearLayout errorLayout;
    private TextView errorMessageView;
    /**
     * Set when a timeout stops loading, so a late pageloaded signal does not bring back the web
     * view. loadArticle clears it for each new attempt.
     */
    private boolean loadingStopped = false;
    private final Handler timeoutHandler = new Handler();

    @Inject
    FeatureConfigurationProvider featureConfigurationProvider;

    @Override
    protected void injectDependencies(ApplicationInjector applicationInjector) {
        applicationInjector.injectVisualJournalismFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_visual_journalism, container, false);
        webView = (WebView) rootView.findViewById(R.id.webView);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.errorLinearLayout);
        errorMessageView = (TextView) rootView.findViewById(R.id.error_message);
        errorLayout.findViewById(R.id.error_retry).setOnClickListener(view -> onRetryClicked(view));

        setupWebView(webView);

        //this is in milliseconds
        loadingTimeoutMs = 30000; // 30 seconds
        // The configured value is in seconds, so 45 becomes 45000ms. Without the map or the key,
        // the 30-second default stays.
        Map<String, Integer> visualJournalism = featureConfigurationProvider.getVisualJournalism();
        if (visualJournalism != null && visualJournalism.containsKey("loadingTimeout")) {
            loadingTimeoutMs = visualJournalism.get("loadingTimeout") * 1000;
        }

        // These keys match the ones written by newInstance.
        articleUrl = getArguments().getString("URL");
        itemContent = (ItemContent) getArguments().getSerializable("ITEM_CONTENT");

        loadArticle();

        return rootView;
    }

    void onRetryClicked(View v) {
        loadArticle();
    }

    @Override
    public void onDestroyView() {
        // Removes pending timeouts so none fires against the torn-down views.
        timeoutHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(getTitle());
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_name);
    }

    private void loadArticle() {
        // Created once and reused on retries. Cancelling it pops the activity's fragment back
        // stack.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(rootView.getContext());
            progressDialog.setOnCancelListener((DialogInterface di) -> onProgressCancelled(di));
        }

        // Avoids showing the dialog twice when retry is pressed while it is still up.
        if (!progressDialog.isShowing())
            progressDialog.show();
        progressDialog.setMessage("Loading article...");
        loadingStopped = false;
        webView.loadUrl(articleUrl);
    }

    void onProgressCancelled(DialogInterface dialog) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        // Passing true also clears the disk cache files, so each setup starts without cached
        // content.
        webView.clearCache(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error switches to the error panel and dismisses the dialog.
                showErrorOnUiThread();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                boolean result;

                // Returning true tells the WebView the URL is handled and must not be loaded, and
                // every custom branch below does so.
                if (url.contains("bbcnewsapp://visualjournalism/pageloaded")) {
                    // After a timeout has stopped loading, the signal is ignored and the error
                    // panel stays.
                    if (!loadingStopped) {
                        webView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                    result = true;
                } else if (url.contains("bbcnewsapp://visualjournalism/share")) {
                    // Pages request sharing through the app's URL scheme, so here we map them
                    // to the app's own share dialog
                    try {
                        // The page supplies text and title as query parameters, and the item's
                        // share URL is appended on a new line before the share dialog is shown.
                        String text = UrlUtils.parseQueryParameters(url).get("text");
                        String title = UrlUtils.parseQueryParameters(url).get("title");
                        text += " \n" + itemContent.getShareUrl();

                        ShareDialogBuilder.create(title, text)
                                .show(getChildFragmentManager());

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    result = true;
                } else if (url.startsWith("mailto:")) {
                    try {
                        String subject = UrlUtils.parseQueryParameters(url).get("subject");
                        String body = UrlUtils.parseQueryParameters(url).get("body");

                        // The recipient is empty, and the subject and body come from the mailto
                        // query.
                        final Intent emailIntent = IntentUtils.createEmailIntent("", subject, body);

                        startActivity(Intent.createChooser(emailIntent, getString(R.string.action_send_email)));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    result = true;
                } else if (url.startsWith("whatsapp:")) {
                    try {
                        String text = url;
                        int startpos = text.indexOf("text=") + 5;
                        int endpos = text.indexOf("?", startpos);
                        if (endpos < startpos) { endpos = text.length(); }

                        text = URLDecoder.decode(text.substring(startpos, endpos), "UTF-8");

                        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                        whatsappIntent.setType("text/plain");
                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);

                        startActivity(Intent.createChooser(whatsappIntent, getString(R.string.share)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    result = true;
                } else {
                    // Other URLs fall back to the default handling, which loads them in this
                    // WebView.
                    result = super.shouldOverrideUrlLoading(view, url);
                }

                return result;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start posts its own timeout; pending ones are removed when the view is
                // destroyed. A timeout only takes effect if the progress dialog is still showing
                // when it fires.
                timeoutHandler.postDelayed(() -> onPageTimeout(), loadingTimeoutMs);
            }

            void onPageTimeout() {
                // loadArticle sets progressDialog before any page starts loading, so it is
                // non-null here.
                if (progressDialog.isShowing()) {
                    loadingStopped = true;
                    webView.stopLoading();
                    showErrorOnUiThread();
                }
            }
        });
    }

    private void showErrorOnUiThread() {
        // Runs showErrorState on the activity's UI thread because it changes views.
        getActivity().runOnUiThread(() -> {
            showErrorState();
        });
    }

    void showErrorState() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        webView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // Joins the two error strings with a space.
        errorMessageView.setText(String.format("%s %s", getString(R.string.error_content), getString(R.string.error_network)));
    }

    public static Fragment newInstance(String visualJournalismUrl, ItemContent itemContent) {
        Bundle args = new Bundle();
        args.putString("URL", visualJournalismUrl);
        args.putSerializable("ITEM_CONTENT", itemContent);
        Fragment fragment = new VisualJournalismFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both methods delegate to the WebView's history and serve the activity's back handling.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }
}
