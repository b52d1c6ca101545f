package bbc.mobile.news.v3.fragments;

import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;

import java.io.IOException;

/**
 * Handles a failed fetch of an index page: while content is on screen it stays and, if the page is
 * visible, a snackbar tells of the error; with nothing to show, the fragment shows its error view
 * (the network message for network failures).
 */
public abstract class BaseFragmentIndexErrorDelegate {
    private static final String TAG = BaseFragmentIndexErrorDelegate.class.getSimpleName();

    private final BaseFragment fragment;

    public BaseFragmentIndexErrorDelegate(BaseFragment fragment) {
        this.fragment = fragment;
    }

    protected abstract boolean isContentAvailable();

    protected abstract View getContentView();

    public void onError(Throwable error) {
        BBCLog.e(TAG, "Error in load", error);
        fragment.onFetchFinished();
        if (isContentAvailable()) {
            View contentView = getContentView();
            if (fragment.getUserVisibleHint() && contentView != null) {
                BBCSnackbar.showErrorSnackbar(contentView, error);
            }
        } else if (fragment.getActivity() != null) {
            boolean network = error instanceof IOException || error instanceof DownloadManager.DownloadException;
            fragment.showError(network ? R.string.error_network : R.string.error_other);
        }
    }
}
