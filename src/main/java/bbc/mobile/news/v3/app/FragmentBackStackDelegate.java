package bbc.mobile.news.v3.app;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Tracks back stack entry names to drop. A set passed to the constructor is used directly, not
 * copied.
 */
public class FragmentBackStackDelegate implements FragmentManager.OnBackStackChangedListener {

    private final FragmentManager fragmentManager;
    private HashSet<String> forgottenFragments;

    public FragmentBackStackDelegate(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        forgottenFragments = new HashSet<>();
    }

    public FragmentBackStackDelegate(FragmentManager fragmentManager, HashSet<String> forgottenFragments) {
        this.fragmentManager = fragmentManager;
        this.forgottenFragments = forgottenFragments;
    }

    /**
     * If the top entry carries a forgotten name, that name is removed and the stack is popped once
     * more. A forgotten name found nowhere on the stack is discarded. With an empty stack, every
     * name is discarded.
     */
    @Override
    public void onBackStackChanged() {
        // Need to check if each fragment is still on the back stack
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();

        int i = backStackEntryCount - 1;

        FragmentManager.BackStackEntry backStackEntry = null;
        if (i >= 0) {
            backStackEntry = fragmentManager.getBackStackEntryAt(i);
        }

        Iterator<String> iterator = forgottenFragments.iterator();
        // Iterator.remove lets the set shrink while it is being walked.
        while (iterator.hasNext()) {
            String forgottenFragmentId = iterator.next();
            if (backStackEntry != null && TextUtils.equals(backStackEntry.getName(), forgottenFragmentId)) {
                // the top entry is the forgotten fragment
                iterator.remove();
                fragmentManager.popBackStack();
            } else {
                boolean fragmentExistsOnBackStack = false;
                for (i = 0; i < backStackEntryCount; i++) {
                    FragmentManager.BackStackEntry backStackEntry2 = fragmentManager.getBackStackEntryAt(i);
                    if (TextUtils.equals(backStackEntry2.getName(), forgottenFragmentId)) {
                        fragmentExistsOnBackStack = true;
                    }
                }
                if (!fragmentExistsOnBackStack) {
                    iterator.remove();
                }
            }
        }
    }

    public HashSet<String> getForgottenFragments() {
        return forgottenFragments;
    }
}
