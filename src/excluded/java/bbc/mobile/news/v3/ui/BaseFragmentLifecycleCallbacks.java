/*
 * Gives every FragmentLifecycleCallbacks method an empty body, so a subclass overrides only the
 * events it needs and ignores the rest. Nothing here keeps state or calls back, so the order and
 * thread in which events arrive are left to whatever invokes these callbacks.
 */
package bbc.mobile.news.v3.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * An implementation of {@link FragmentLifecycleCallbacks} that does nothing.
 */
public class BaseFragmentLifecycleCallbacks implements FragmentLifecycleCallbacks {

    @Override
    public void onAttachStarted(Fragment fragment) {
    }

    @Override
    public void onAttachFinished(Fragment fragment) {
    }

    @Override
    public void onCreateStarted(Fragment fragment) {
    }

    @Override
    public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
    }

    @Override
    public void onCreateFinished(Fragment fragment) {
    }

    @Override
    public void onActivityCreated(Fragment fragment) {
    }

    @Override
    public void onStarted(Fragment fragment) {
    }

    @Override
    public void onResumed(Fragment fragment) {
    }

    @Override
    public void onHiddenChanged(Fragment fragment, boolean hidden) {
    }

    @Override
    public void onPaused(Fragment fragment) {
    }

    @Override
    public void onStopped(Fragment fragment) {
    }

    @Override
    public void onDestroyed(Fragment fragment) {
    }

    /**
     * Reports a change in the user-visible hint, which is separate from the hidden flag that
     * onHiddenChanged carries; both are ignored here.
     */
    @Override
    public void onUserVisibilityChanged(Fragment fragment, boolean isVisibleToUser) {

    }

    @Override
    public void onSaveInstanceState(Fragment fragment, Bundle outState) {
    }

    @Override
    public void onViewStateRestored(Fragment fragment, @Nullable Bundle savedInstanceState) {

    }

}
