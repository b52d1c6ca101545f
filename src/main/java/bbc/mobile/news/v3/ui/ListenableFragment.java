/*
 * Lets any code observe the lifecycle of every fragment extending this class through a static
 * listener list shared by all instances. Each overridden lifecycle method calls the superclass
 * first, then notifies every listener in registration order, then applies queued unregistrations;
 * onCreateView alone notifies before delegating to super. Removal is deferred so a listener can
 * unregister itself from inside a callback without changing the list while a for-each loop walks
 * it, which would throw ConcurrentModificationException. A subclass that overrides a lifecycle
 * method without calling super skips that notification.
 */
package bbc.mobile.news.v3.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ListenableFragment extends Fragment {
    /**
     * Static, so a listener registered once hears every instance of every subclass until removed;
     * duplicates are kept and each copy is notified.
     */
    private static List<FragmentLifecycleCallbacks> listeners = new ArrayList<>();
    /**
     * Callbacks waiting to be dropped, flushed after the next dispatch by whichever instance runs
     * first.
     */
    private static List<FragmentLifecycleCallbacks> pendingRemovals = new ArrayList<>();

    /**
     * Takes effect at once, so the callback also hears the very next step of any fragment. Must
     * not be called from inside a callback, as that adds to listeners while it is being iterated.
     */
    public static void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callback) {
        listeners.add(callback);
    }

    /**
     * Queues the callback for removal, which takes effect after the next lifecycle step's dispatch.
     */
    public static void unregisterFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callback) {
        // Each queued entry removes one occurrence, so queuing a callback twice removes two
        // registered copies; queuing one never registered changes nothing.
        pendingRemovals.add(callback);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A listener already queued for removal is still notified here, since the queue is applied
        // only after this loop.
        for(FragmentLifecycleCallbacks callback: listeners){
            callback.onFragmentSaveInstanceState(this, outState);
        }
        // Runs after the loop so removals requested by the listeners just called are applied
        // without touching the list mid-iteration.
        onVideoStarting();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        for(FragmentLifecycleCallbacks callback: listeners){
            callback.onFragmentViewStateRestored(this, savedInstanceState);
        }
        onVideoStarting();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        for(FragmentLifecycleCallbacks callback: listeners){
            callback.onFragmentAttached(this);
        }
        onVideoStarting();
    }

    @Override
    public void onStart() {
        super.onStart();

        for(FragmentLifecycleCallbacks callback: listeners){
            callback.onFragmentStarted(this);
        }
        onVideoStarting();

    }

    @Override
    public void onResume() {
        super.onResume();

        for(FragmentLifecycleCallbacks callback: listeners){
            callback.onFragmentResumed(this);
        }
        onVideoStarting();

    }

    @Override
    public void onPause() {
        super.onPause();

        for(FragmentLifecycleCallbacks callback: listeners){
            callback.onFragmentPaused(this);
        }
        onVideoStarting();

    }

    @Override
    public void onStop() {
        super.onStop();

        for(FragmentLifecycleCallbacks callback: listeners){
            callback.onFragmentStopped(this);
        }
        onVideoStarting();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        for(FragmentLifecycleCallbacks callback: listeners){
            callback.onFragmentCreated(this);
        }
        onVideoStarting();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Listeners hear this before super.onCreateView runs, so no view exists yet when they are
        // called.
        for(FragmentLifecycleCallbacks callback:listeners){
            callback.onFragmentCreateView(this);
        }
        onVideoStarting();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        for(FragmentLifecycleCallbacks callback: listeners){
            callback.onFragmentViewCreated(this, view, savedInstanceState);
        }
        onVideoStarting();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Listeners are notified on every call, even when the hint value has not changed.
        super.setUserVisibleHint(isVisibleToUser);

        for(FragmentLifecycleCallbacks callback: listeners){
            callback.onFragmentUserVisibilityChanged(this, isVisibleToUser);
        }
        onVideoStarting();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        for(FragmentLifecycleCallbacks callback: listeners){
            callback.onFragmentHiddenChanged(this, hidden);
        }
        onVideoStarting();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        for(FragmentLifecycleCallbacks callback: listeners){
            callback.onFragmentViewDestroyed(this);
        }
        onVideoStarting();

    }

    @Override
    public void onDetach() {
        super.onDetach();

        for(FragmentLifecycleCallbacks callback: listeners){
            callback.onFragmentDetached(this);
        }
        onVideoStarting();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        for(FragmentLifecycleCallbacks callback:listeners){
            callback.onFragmentDestroyed(this);
        }
        onVideoStarting();

    }

    // Drops the callbacks queued for removal from the listener list.
    private void onVideoStarting() {

        // Example: with listeners [A, B] and pendingRemovals [B], any lifecycle step leaves
        // listeners as [A] and the queue empty.
        if(!pendingRemovals.isEmpty()){
            for(FragmentLifecycleCallbacks lc: pendingRemovals){
                listeners.remove(lc);
            }
            // Cleared so a callback registered again later is not removed a second time.
            pendingRemovals.clear();
        }
    }
}
