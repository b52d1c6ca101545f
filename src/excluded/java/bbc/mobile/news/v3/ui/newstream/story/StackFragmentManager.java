/*
 * Keeps its own stack of fragment tags and drives a FragmentManager from it. showFragment pushes a
 * tag and gives the new fragment a DelayedFragmentTransition that can later hide the previous top
 * fragment. popBackStack pops a tag and replays a detach/attach record. A record whose commit
 * throws IllegalStateException is queued, then rerun by onResumeFragments when state is not saved.
 * saveState and the constructor carry the stack and the queue across recreation, and the listener
 * is called after each applied change.
 */
package bbc.mobile.news.v3.ui.newstream.story;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import bbc.mobile.news.v3.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class StackFragmentManager {

    private final ArrayList<SerializableFragmentTransaction> pendingTransactions;
    private final Stack<String> backStack;

    private final FragmentManager fragmentManager;
    private final FragmentManager.OnBackStackChangedListener backStackListener;


    public StackFragmentManager(FragmentManager fragmentManager,
                               FragmentManager.OnBackStackChangedListener backStackChangedListener,
                               @Nullable Bundle savedInstanceState) {

        this.fragmentManager = fragmentManager;
        this.backStackListener = backStackChangedListener;
        // Both restores read the keys that saveState writes.
        this.backStack = restoreBackStack(savedInstanceState);
        this.pendingTransactions = restorePendingTransactions(savedInstanceState);
    }

    public void executePendingTransactions() {

        // Iterates over a copy and clears the live list first, because executeTransaction may add
        // a record back to it when the commit fails again.
        Iterator<SerializableFragmentTransaction> iterator = new ArrayList<>(pendingTransactions).iterator();
        pendingTransactions.clear();
        while (iterator.hasNext()) {
            SerializableFragmentTransaction pendingTransaction = iterator.next();
            iterator.remove();

            executeTransaction(pendingTransaction);
        }

    }

    public ArrayList<SerializableFragmentTransaction> restorePendingTransactions(Bundle savedInstanceState) {

        ArrayList<SerializableFragmentTransaction> pendingTransactions;

        if (savedInstanceState != null) {
            //noinspection unchecked
            pendingTransactions = (ArrayList<SerializableFragmentTransaction>) savedInstanceState.getSerializable("pending_transactions");
        } else {
            // A fresh start has nothing to replay.
            pendingTransactions = new ArrayList<>();
        }

        return pendingTransactions;
    }

    @SuppressWarnings("unchecked")
    private Stack<String> restoreBackStack(@Nullable Bundle savedInstanceState) {

        Stack<String> stack = new Stack<>();

        if (savedInstanceState != null) {
            List<String> backStack = (List<String>)savedInstanceState.getSerializable("key_stack");
            // The saved list's order is kept, so its last element becomes the top of the stack
            // again.
            stack.addAll(backStack);
        }

        return stack;
    }

    public void showFragment(Fragment fragment, String tag) {

        // Only a fragment shown over an existing one gets a delayed transition; the first fragment
        // has nothing to hide.
        if (backStack.size() > 0) {
            String leavingTag = backStack.lastElement();

            // Ensure the fragment is hidden *after* the new fragment appears on screen.
            DelayedFragmentTransition transition = new DelayedFragmentTransition(leavingTag);
            // Existing arguments are reused so their other keys survive.
            Bundle bundle = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            bundle.putSerializable("delayed_fragment_transition", transition);
            fragment.setArguments(bundle);
        }

        // Pushing before the listener call means the listener sees the new top tag.
        backStack.push(tag);

        fragmentManager.beginTransaction()
                .a(R.id.newstream_item_content, fragment, tag)
                .d();

        backStackListener.onBackStackChanged();
    }

    /**
     * Takes the fragment with the given tag off screen unless it is already detached.
     */
    private void hideFragment(String tag) {
        Fragment leavingFragment = fragmentManager.findFragmentByTag(tag);
        if (leavingFragment == null) {
            throw new IllegalStateException("Fragment not found in the FragmentManager, make sure you're using the right FragmentManager.");
        }
        // An already detached fragment is left alone, so calling this twice is harmless.
        if (!leavingFragment.isDetached()) {
            fragmentManager.beginTransaction().d(leavingFragment).d();
            backStackListener.onBackStackChanged();
        }
    }

    /**
     * Pops until the top tag equals the given tag. It returns false when that tag is reached, and
     * true when the stack is down to one entry without a match. For example, with [A, B, C],
     * popTo("B") pops C and returns false, popTo("X") pops C and B and returns true, and a null
     * tag always ends with true.
     */
    public boolean popTo(@Nullable String tag) {

        while (tag == null || !tag.equals(backStack.peek())) {
            if (!popBackStack()) {
                return true;
            }
        }

        return false;
    }

    public boolean popBackStack() {
        // The bottom entry is never popped.
        if (backStack.size() > 1) {
            final String stackFragmentTag = backStack.pop();
            // With [A, B], this pops B and records its detach, then records an attach for A only
            // if A is currently detached.
            final String fragmentTag = backStack.peek();
            SerializableFragmentTransaction serializableFragmentTransaction = new SerializableFragmentTransaction();
            serializableFragmentTransaction.detach(stackFragmentTag);

            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);

            if (fragment.isDetached()) {
                serializableFragmentTransaction.attach(fragmentTag);
            }
            executeTransaction(serializableFragmentTransaction);
            return true;
        } else {
            return false;
        }
    }

    private void executeTransaction(SerializableFragmentTransaction serializableFragmentTransaction) {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (SerializableFragmentTransaction.Transaction transaction : serializableFragmentTransaction.getTransactions()) {
                // Fragments are looked up by tag when the record is replayed, so they must still
                // be registered then.
                Fragment fragment = fragmentManager.findFragmentByTag(transaction.getTag());
                if (transaction.getAction() == 2) {
                    fragmentTransaction.e(fragment);
                } else if (transaction.getAction() == 3) {
                    fragmentTransaction.d(fragment);
                } else if (transaction.getAction() == 1) {
                    fragmentTransaction.a(fragment);
                }
            }
            fragmentTransaction.d();
            // The listener is called only when the commit did not throw.
            backStackListener.onBackStackChanged();

        } catch (IllegalStateException exception) {
            // The state may already be saved; keep the transaction to run later
            pendingTransactions.add(serializableFragmentTransaction);
        }
    }

    /** Runs the pending transactions unless the instance state has been saved. */
    public void onResumeFragments(boolean isStateSaved) {
        if (!isStateSaved) {
            executePendingTransactions();
        }
    }

    public void saveState(Bundle outState) {
        // Stack and ArrayList are both Serializable, so they fit in the Bundle directly.
        outState.putSerializable("key_stack", backStack);
        outState.putSerializable("pending_transactions", pendingTransactions);
    }

    public static DelayedFragmentTransition getDelayedTransition(Fragment toFragment) {
        // Returns null when the fragment's arguments hold no stored transition, as for the first
        // fragment on the stack.
        return (DelayedFragmentTransition) toFragment.getArguments().getSerializable("delayed_fragment_transition");
    }

    /**
     * Serializable so it can travel in the fragment's argument bundle. It holds only the tag, and
     * the fragment is looked up again when hiding.
     */
    public static class DelayedFragmentTransition implements Serializable {
        private final String leavingTag;

        DelayedFragmentTransition(String leavingTag) {
            this.leavingTag = leavingTag;
        }

        public void hideLeavingFragment(StackFragmentManager fragmentManager) {
            fragmentManager.hideFragment(leavingTag);
        }
    }
}
