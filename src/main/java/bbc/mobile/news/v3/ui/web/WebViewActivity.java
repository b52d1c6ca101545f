/*
 * Shows the URL from its launch intent in a WebView, with swipe-to-refresh, a toolbar and back,
 * forward and share menu items. When a load fails, the web client replaces the page with a bundled
 * HTML error page whose retry link uses a private scheme. The same client intercepts that link and
 * calls retryLoad, which pull-to-refresh also calls. The showingError flag links these paths: it
 * decides what retryLoad does, hides the navigation items and blocks history back until retryLoad
 * reloads with a connection.
 */
package bbc.mobile.news.v3.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ModalToolbarConfiguration;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    FrameLayout navContainer;

    private boolean showingError = false;
    /**
     * Last URL the web client let the WebView navigate to. retryLoad reloads it after an error and
     * falls back to the launch data while it is still null.
     */
    private String lastUrl;
    /**
     * Holds the intent data without the counter parameter. It is set by getLaunchUrl and shown as
     * the toolbar subtitle for every page.
     */
    private String currentUrl;
    private CommonNetworkUtil networkUtil = new CommonNetworkUtil(this);

    private ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();
    private ToolbarDelegate toolbarDelegate;

    public static Intent createIntent(Context context, Uri uri, String countername) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setClass(context, WebViewActivity.class);
        // The counter name may be null; getLaunchUrl then leaves the URL unchanged.
        intent.putExtra("extra_countername", countername);
        return intent;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        navContainer = (FrameLayout)findViewById(R.id.container);
        navigationViewProvider.createView(getLayoutInflater(), navContainer, true);
        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new ModalToolbarConfiguration());
        toolbarDelegate.attach();
        // The web content is inflated into the navigation provider's content view, so this must
        // come after createView. ButterKnife.bind must follow it, because web_view and
        // swipe_refresh live in this layout and their binding fails if they are missing.
        getLayoutInflater().inflate(R.layout.activity_webview_content, navigationViewProvider.getContent(), true);

        ButterKnife.bind(this);

        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                retryLoad();
            }
        });

        // getLaunchUrl runs even when restoring, because it also sets currentUrl for the subtitle.
        // On recreation the page is restored from saved state in onRestoreInstanceState instead of
        // being reloaded.
        String launchUrl = getLaunchUrl();
        if (savedInstanceState == null) {
            mWebView.loadUrl(launchUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toolbarDelegate.detach();
    }

    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Any page load that starts ends the pull-to-refresh spinner.
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The error page's retry link is consumed here and never loaded. Any other URL is
            // recorded in lastUrl and left to the WebView.
            if (url.equals("bbcnewsapp://retry")) {
                retryLoad();
                return true;
            } else {
                lastUrl = url;
                return false;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            final String errorTitle = getString(R.string.error);
            final String errorContent = String.format("%s %s", getString(R.string.error_content), getString(R.string.error_network));
            final String retryUrl = "bbcnewsapp://retry";
            final String retryLabel = getString(R.string.retry);

            try {
                String errorPage = readStream(getResources().openRawResource(R.raw.no_internet));
                // The raw template is filled by String.format with the title, message, retry URL
                // and retry label, in that order.
                errorPage = String.format(errorPage, errorTitle, errorContent, retryUrl, retryLabel);
                showingError = true;
                // showingError is set before the menu is invalidated, so onPrepareOptionsMenu
                // hides back, forward and share.
                supportInvalidateOptionsMenu();
                view.loadDataWithBaseURL("file:///android_asset/", errorPage, "text/html", "utf-8", null);
            } catch (IOException ex) {
                // TODO: new exception? do we need an error page? what if we reload something that would load the error in an infinite loop?
            }

            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    /**
     * Reloads the last url if there is an error and the network is available, otherwise, it reloads the webview.
     */
    final void retryLoad() {
        // There are three cases. After an error with a connection, lastUrl is reloaded and the
        // error is cleared. After an error with no connection, only the spinner stops and the
        // error page stays. With no error, the current page is reloaded. For example, tapping link
        // L while offline shows the error page, a refresh then only stops the spinner, and the
        // next refresh once online loads L again.
        if (showingError && networkUtil.isConnected()) {
            showingError = false;
            if (lastUrl == null) {
                lastUrl = getIntent().getData().toString();
            }
            mWebView.loadUrl(lastUrl);
            supportInvalidateOptionsMenu();
        } else if (showingError) { // we are still showing the error case and there is no network
            swipeRefreshLayout.setRefreshing(false);
        } else {
            mWebView.reload();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's back/forward history goes into the activity bundle and is read back in
        // onRestoreInstanceState.
        mWebView.saveState(outState);
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mWebView.restoreState(savedInstanceState);
    }

    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A blank page reports about:blank as its title, which is replaced by the app name. A
            // null title is passed on unchanged.
            if (title != null && title.equals("about:blank")) {
                title = getString(R.string.app_name);
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
                // The subtitle is always the launch URL, not the page now shown.
                getSupportActionBar().setSubtitle(currentUrl);
            }
            // Invalidating here updates back and forward visibility as history changes with each
            // page.
            supportInvalidateOptionsMenu();
        }
    };

    @Override
    public boolean onSupportNavigateUp() {
        // Up always closes the activity, whatever the web history.
        super.onSupportNavigateUp();
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (canGoBackInWebView()) {
            goBackSkippingBlankPages();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * webview will go back to any site that is blank, this will cause a webview that is blank
     * every first back press. This will go back until the first non about:blank url is loaded in history
     */
    private void goBackSkippingBlankPages() {
        // The list is a snapshot taken before any goBack, so its indices keep referring to the
        // history as it was. With history [A, about:blank, about:blank, B] at index 3, the first
        // goBack targets index 2, the loop steps to 1 and then 0, and three goBack calls land on
        // A.
        WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
        int currentIndex = webBackForwardList.getCurrentIndex();
        int backSteps = 1;
        mWebView.goBack();

        WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(currentIndex - backSteps);
        if (webHistoryItem != null) {
            String urlAtIndex = webHistoryItem.getUrl();
            while ("about:blank".equals(urlAtIndex)) {
                mWebView.goBack();
                backSteps++;
                webHistoryItem = webBackForwardList.getItemAtIndex(currentIndex - backSteps);
                // Past the start of the list, getItemAtIndex returns null, which ends the loop.
                urlAtIndex = webHistoryItem != null ? webHistoryItem.getUrl() : null;
            }
        }
    }

    // we disable going back in the web view while showing an error.
    private boolean canGoBackInWebView() {
        return mWebView.canGoBack() && !showingError;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.web, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // While the error page is shown, all three items are hidden.
        if (!showingError) {
            if (mWebView.canGoBack()) {
                menu.findItem(R.id.back).setVisible(true);
            } else {
                menu.findItem(R.id.back).setVisible(false);
            }

            menu.findItem(R.id.forward).setVisible(mWebView.canGoForward());
            menu.findItem(R.id.share).setEnabled(mWebView.getUrl() != null);
        } else {
            menu.findItem(R.id.back).setVisible(false);
            menu.findItem(R.id.forward).setVisible(false);
            menu.findItem(R.id.share).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.back) {
            if (canGoBackInWebView()) {
                goBackSkippingBlankPages();
            }
            return true;
        } else if (id == R.id.forward) {
            mWebView.goForward();
            return true;
        } else if (id == R.id.share) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, mWebView.getTitle());
            // The shared text is the launch URL without the counter parameter, not the page now
            // shown. The subject is the current page title.
            sendIntent.putExtra(Intent.EXTRA_TEXT, getIntent().getData().toString());
            Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.action_share));
            startActivity(shareIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private static String readStream(InputStream is) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        try {
            StringBuilder total = new StringBuilder();
            // Each line gets a trailing newline, so the result ends with one unless the stream is
            // empty. The reader uses the platform default charset.
            for (String line; (line = r.readLine()) != null; ) {
                total.append(line).append('\n');
            }
            return total.toString();
        } finally {
            r.close();
        }
    }

    private String getLaunchUrl() {
        String countername = getIntent().getStringExtra("extra_countername");
        currentUrl = getIntent().getData().toString();
        String url = currentUrl;
        if (countername != null) {
            // The counter is added as an app parameter after ? or &, depending on whether the URL
            // already has a query. For example, u becomes u?app=c, and u?x=1 becomes u?x=1&app=c.
            // The value is not encoded.
            url = String.format("%s%sapp=%s", url, url.contains("?") ? "&" : "?", countername);
        }
        return url;
    }
}
