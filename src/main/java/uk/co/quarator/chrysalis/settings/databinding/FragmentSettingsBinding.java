package uk.co.quarator.chrysalis.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import uk.co.quarator.chrysalis.settings.R;

/**
 * A view binding for the 'fragment_settings' layout file.
 */
public final class FragmentSettingsBinding implements ViewBinding {

    /**
     * The root view
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The 'list_container' view
     */
    @NonNull
    public final FrameLayout listContainer;

    /**
     * The 'toolbar' view
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Construct a new instance of {@link FragmentSettingsBinding}
     *
     * @param rootLayout view
     * @param listContainer view
     * @param toolbar view
     */
    public FragmentSettingsBinding(@NonNull final LinearLayout rootLayout, @NonNull final FrameLayout listContainer, @NonNull final MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.listContainer = listContainer;
        this.toolbar = toolbar;
    }

    /**
     * Bind the 'fragment_settings' layout file to the given {@link View}.
     *
     * @param view the view to bind to
     * @return an instance of {@link FragmentSettingsBinding}
     * @throws NullPointerException if any of the views are null
     */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull final View view) {
        // region IDs
        final int idListContainer = android.R.id.list_container;
        final int idToolbar = R.id.toolbar;
        // endregion

        // ID of the first view that could not be found
        int missingId = idListContainer;
        // list_container is a framework ID from android.R, not from this module's R. The layout
        // has to use that exact android ID or this lookup fails.
        final FrameLayout frameLayout = ViewBindings.findChildViewById(view, idListContainer);
        if (frameLayout != null) {
            missingId = idToolbar;
            final MaterialToolbar materialToolbar = ViewBindings.findChildViewById(view, idToolbar);
            if (materialToolbar != null) {
                // The cast assumes the layout root is a LinearLayout. Any other root type throws
                // ClassCastException.
                return new FragmentSettingsBinding((LinearLayout) view, frameLayout, materialToolbar);
            }
        }
        // The toolbar is looked up only when the container was found. This message therefore names
        // list_container when both views are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Inflate the 'fragment_settings' layout file.
     *
     * @param layoutInflater used to inflate
     * @return an instance of {@link FragmentSettingsBinding}
     * @throws NullPointerException if any of the views are null
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // This is the same as passing a null parent with attachToRoot false, so the caller must
        // add the returned root to a container.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate the 'fragment_settings' layout file with the given parent and attachToRoot flag.
     *
     * @param layoutInflater used to inflate
     * @param parent the parent the inflated layout is added to
     * @param attachToRoot attach the inflated layout to the parent
     * @return an instance of {@link FragmentSettingsBinding}
     * @throws NullPointerException if any of the views are null
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
        // attachToRoot is handled by addView below, not by the inflater. The inflater uses the
        // parent only for layout params, so attaching with a null parent is not possible.
        final View view = layoutInflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Retrieves the top-level 'root' layout.
     *
     * @return a {@link LinearLayout}
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

}
