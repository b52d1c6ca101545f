/*
 * Keeps its own stack of fragment tags on top of a support FragmentManager and shows the fragments
 * in one container. A push adds the new fragment at once, and going back detaches the top fragment
 * and reattaches the one below. pop builds a SerializableFragmentTransaction and commits it; if
 * the commit throws IllegalStateException, the transaction is queued instead. saveState writes the
 * stack and the queue to the Bundle, the constructor reads them back, and onHostResumed replays
 * anything queued. Each commit that succeeds notifies the back stack listener.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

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
  private final FragmentManager fragmentManager;
  /**
   * The top element is the tag of the fragment in front; pop never removes the last remaining
   * entry.
   */
  private final Stack<String> backStack;
  private final FragmentManager.OnBackStackChangedListener backStackListener;
  private final ArrayList<SerializableFragmentTransaction> pendingTransactions;

  public StackFragmentManager(FragmentManager fragmentManager, FragmentManager.OnBackStackChangedListener backStackListener,
          @Nullable Bundle savedInstanceState) {
    this.fragmentManager = fragmentManager;
    this.backStackListener = backStackListener;
    this.backStack = restoreBackStack(savedInstanceState);
    this.pendingTransactions = loadPendingTransactions(savedInstanceState);
  }

  public void executePendingTransactions() {
    // Works on a copy and empties the queue first, so a transaction that fails again and is
    // re-queued by commitTransaction is not retried in the same pass.
    ArrayList<SerializableFragmentTransaction> transactions = new ArrayList<>(pendingTransactions);
    pendingTransactions.clear();
    Iterator<SerializableFragmentTransaction> iterator = transactions.iterator();
    while (iterator.hasNext()) {
      SerializableFragmentTransaction pendingTransaction = iterator.next();
      iterator.remove();
      commitTransaction(pendingTransaction);
    }
  }

  /**
   * A null Bundle gives an empty queue; otherwise the list stored by saveState is returned.
   */
  public ArrayList<SerializableFragmentTransaction> loadPendingTransactions(Bundle savedInstanceState) {
    return savedInstanceState != null
            ? ((ArrayList<SerializableFragmentTransaction>) savedInstanceState.getSerializable("pending_transactions"))
            : new ArrayList<SerializableFragmentTransaction>();
  }

  private Stack<String> restoreBackStack(@Nullable Bundle savedInstanceState) {
    Stack<String> tags = new Stack<>();
    if (savedInstanceState != null) {
      // Read back as a List, then copied into a fresh Stack in the same bottom-to-top order.
      List<String> backStack = ((List<String>) savedInstanceState.getSerializable("key_stack"));
      tags.addAll(backStack);
    }
    return tags;
  }

  public void pushFragment(Fragment fragment, String tag) {
    // When another fragment is already on top, the new fragment's arguments carry a
    // DelayedFragmentTransition naming it, so the old fragment is detached later through apply
    // rather than here.
    if (backStack.size() > 0) {
      String leavingTag = backStack.lastElement();
      DelayedFragmentTransition delayedFragmentTransition = new DelayedFragmentTransition(leavingTag);
      // Existing arguments are reused so that their other entries are kept.
      Bundle bundle = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
      bundle.putSerializable("delayed_fragment_transition", delayedFragmentTransition);
      fragment.setArguments(bundle);
    }

    backStack.push(tag);

    // commitNow applies the add synchronously, so the fragment is in place before the listener
    // runs.
    fragmentManager.beginTransaction().add(R.id.newstream_item_content, fragment, tag).commitNow();
    backStackListener.onBackStackChanged();
  }

  private void detachFragment(String tag) {
    Fragment leavingFragment = fragmentManager.findFragmentByTag(tag);
    if (leavingFragment == null) {
      throw new IllegalStateException("Fragment not found in the FragmentManager, make sure you're using the right FragmentManager.");
    }

    // An already detached fragment is skipped, so the listener fires only on a real change.
    if (!leavingFragment.isDetached()) {
      fragmentManager.beginTransaction().detach(leavingFragment).commitNow();
      backStackListener.onBackStackChanged();
    }
  }

  /**
   * Pops until the given tag is on top and returns true only if the stack ran down to its last
   * entry first; a null tag pops down to one entry and so always returns true.
   */
  public boolean popTo(@Nullable String tag) {
    boolean noItems = false;
    while (tag == null || !tag.equals(backStack.peek())) {
      if (!pop()) {
        noItems = true;
        break;
      }
    }
    return noItems;
  }

  public boolean pop() {
    // Returns false when one entry or none remains, and the stack is then left untouched.
    boolean pushHandled = true;

    if (backStack.size() > 1) {
      // The tag leaves the local stack before the commit, so it stays popped even if the commit is
      // deferred.
      String leavingFragmentTag = backStack.pop();
      String enteringFragmentTag = backStack.peek();

      SerializableFragmentTransaction transaction = new SerializableFragmentTransaction();
      transaction.detach(leavingFragmentTag);

      // If the entering fragment is currently detached then it is attached again
      final Fragment enteringFragment = fragmentManager.findFragmentByTag(enteringFragmentTag);
      if (enteringFragment.isDetached()) {
        transaction.attach(enteringFragmentTag);
      }

      commitTransaction(transaction);
    } else {
      pushHandled = false;
    }

    return pushHandled;
  }

  private void commitTransaction(SerializableFragmentTransaction transaction) {
    try {
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      for (SerializableFragmentTransaction.Transaction t : transaction.getTransactions()) {
        final Fragment f = fragmentManager.findFragmentByTag(t.getTag());
        if (t.getAction() == SerializableFragmentTransaction.ATTACH) {
          fragmentTransaction.attach(f);
        } else if (t.getAction() == SerializableFragmentTransaction.DETACH) {
          fragmentTransaction.detach(f);
        } else if (t.getAction() == SerializableFragmentTransaction.ADD) {
          fragmentTransaction.remove(f);
        }
      }

      fragmentTransaction.commitNow();
      backStackListener.onBackStackChanged();
    } catch (IllegalStateException e) {
      pendingTransactions.add(transaction);
    }
  }

  public void onHostResumed(boolean instanceSaved) {
    // If the instance state has been saved, the queue is not run here.
    if (!instanceSaved) {
      executePendingTransactions();
    }
  }

  public void saveState(Bundle outState) {
    // Stack is a Vector and so is Serializable, which restoreBackStack relies on when it reads the
    // value back as a List.
    outState.putSerializable("key_stack", backStack);
    outState.putSerializable("pending_transactions", pendingTransactions);
  }

  public static DelayedFragmentTransition getDelayedTransition(Fragment fragment) {
    Bundle bundle = fragment.getArguments();
    // Gives null for a fragment that was pushed onto an empty stack, because no transition was
    // stored for it.
    final Serializable delayed_fragment_transition = bundle.getSerializable("delayed_fragment_transition");
    return ((DelayedFragmentTransition) delayed_fragment_transition);
  }

  public static class DelayedFragmentTransition implements Serializable {
    private final String leavingTag;

    DelayedFragmentTransition(String leavingTag) {
      this.leavingTag = leavingTag;
    }

    /**
     * Detaches, through the given manager, the fragment that was on top when this object was
     * created.
     */
    public void apply(StackFragmentManager fragmentManager) {
      fragmentManager.detachFragment(leavingTag);
    }
  }
}
