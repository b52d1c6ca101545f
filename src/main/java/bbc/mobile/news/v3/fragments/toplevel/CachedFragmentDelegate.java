/*
 * Keeps weak references to pager fragments keyed by position, and saves them to and restores them
 * from a Bundle through the FragmentManager. saveState writes each live fragment under "holder"
 * plus its position, and restoreState rebuilds the cache from those keys.
 */
package bbc.mobile.news.v3.fragments.toplevel;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.SparseArrayCompat;

import java.lang.ref.WeakReference;

public final class CachedFragmentDelegate<T extends Fragment> {

    private final FragmentManager fragmentManager;
    /**
     * Weak references let fragments be collected, after which getFragment returns null for that
     * position.
     */
    private SparseArrayCompat<WeakReference<T>> fragments;

    public CachedFragmentDelegate(FragmentManager fm) {
        fragmentManager = fm;
        fragments = new SparseArrayCompat<>();
    }

    public void putFragment(int position, T fragment) {
        fragments.put(position, new WeakReference(fragment));
    }

    @Nullable
    public T getFragment(int position) {
        WeakReference<T> weakReference = fragments.get(position);
        return weakReference != null ? weakReference.get() : null;
    }

    public void restoreState(Parcelable state) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            for (String key : bundle.keySet()) {
                // Load each fragment
                if (key.startsWith("holder")) {
                    // The digits after the prefix are the position, e.g. "holder3" gives 3; keys
                    // without the prefix are skipped.
                    int index = Integer.parseInt(key.substring("holder".length()));

                    T f = (T) fragmentManager.getFragment(bundle, key);
                    putFragment(index, f);
                }
            }
        }
    }

    public Parcelable saveState(@Nullable Bundle state) {
        if (state == null) {
            state = new Bundle();
        }

        // Save Each Fragment one at a time
        for (int i = 0; i < fragments.size(); i++) {
            int position = fragments.keyAt(i);
            T f = getFragment(position);
            // Only fragments that are still reachable and still found in the manager by id are
            // written, because the manager's putFragment expects a fragment it currently holds.
            if (f != null && fragmentManager.findFragmentById(f.getId()) != null) {
                String key = "holder" + position;
                fragmentManager.putFragment(state, key, f);
            }
        }

        return state;
    }
}
