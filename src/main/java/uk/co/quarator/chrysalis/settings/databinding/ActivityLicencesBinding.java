package uk.co.quarator.chrysalis.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import uk.co.quarator.chrysalis.settings.R;

/**
 * A view binding for the 'activity_licences' layout file.
 */
public final class ActivityLicencesBinding implements ViewBinding {

    /**
     * The root view
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The 'appBar' view
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * The 'fragment_container_view' view
     */
    @NonNull
    public final FragmentContainerView fragmentContainerView;

    /**
     * The 'toolbar' view
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Construct a new instance of {@link ActivityLicencesBinding}
     *
     * @param rootLayout view
     * @param appBar view
     * @param fragmentContainerView view
     * @param toolbar view
     */
    public ActivityLicencesBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final AppBarLayout appBar, @NonNull final FragmentContainerView fragmentContainerView, @NonNull final MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.fragmentContainerView = fragmentContainerView;
        this.toolbar = toolbar;
    }

    /**
     * Bind the 'activity_licences' layout file to the given {@link View}.
     *
     * @param view the view to bind to
     * @return an instance of {@link ActivityLicencesBinding}
     * @throws NullPointerException if any of the views are null
     */
    @NonNull
    public static ActivityLicencesBinding bind(@NonNull final View view) {
        // region IDs
        final int idAppBar = R.id.appBar;
        final int idFragmentContainerView = R.id.fragment_container_view;
        final int idToolbar = R.id.toolbar;
        // endregion

        // ID of the first view that could not be found
        int missingId = idAppBar;
        // Views are looked up in declaration order and the search stops at the first one that is
        // absent. missingId is moved forward before each lookup, so the exception names exactly
        // the view that was not found.
        final AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, idAppBar);
        if (appBarLayout != null) {
            missingId = idFragmentContainerView;
            final FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(view, idFragmentContainerView);
            if (fragmentContainerView != null) {
                missingId = idToolbar;
                final MaterialToolbar materialToolbar = ViewBindings.findChildViewById(view, idToolbar);
                if (materialToolbar != null) {
                    // The root is cast without a check. A root that is not a ConstraintLayout
                    // throws ClassCastException, not the documented NullPointerException.
                    return new ActivityLicencesBinding((ConstraintLayout) view, appBarLayout, fragmentContainerView, materialToolbar);
                }
            }
        }
        // This is reached only when one of the lookups returned null. The message carries the full
        // resource name of the first missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Inflate the 'activity_licences' layout file.
     *
     * @param layoutInflater used to inflate
     * @return an instance of {@link ActivityLicencesBinding}
     * @throws NullPointerException if any of the views are null
     */
    @NonNull
    public static ActivityLicencesBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // With no parent, the layout_ attributes on the XML root have no container to resolve
        // against, so the root gets default layout params.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate the 'activity_licences' layout file with the given parent and attachToRoot flag.
     *
     * @param layoutInflater used to inflate
     * @param parent the parent the inflated layout is added to
     * @param attachToRoot attach the inflated layout to the parent
     * @return an instance of {@link ActivityLicencesBinding}
     * @throws NullPointerException if any of the views are null
     */
    @NonNull
    public static ActivityLicencesBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
        // Inflation always passes attachToRoot false. The parent then only supplies layout params,
        // and the view is added by hand below. Passing attachToRoot true therefore needs a
        // non-null parent.
        final View view = layoutInflater.inflate(R.layout.activity_licences, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        // bind runs even when the view was attached, so a missing child throws only after the view
        // has already been added to the parent.
        return bind(view);
    }

    /**
     * Retrieves the top-level 'root' layout.
     *
     * @return a {@link ConstraintLayout}
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

}
