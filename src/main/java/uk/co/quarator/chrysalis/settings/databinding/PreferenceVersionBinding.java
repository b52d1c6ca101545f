package uk.co.quarator.chrysalis.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.settings.R;

/**
 * A view binding for the 'preference_version' layout file.
 */
public final class PreferenceVersionBinding implements ViewBinding {

    /**
     * The root view
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * The 'guideline' view
     */
    @NonNull
    public final Guideline guideline;

    /**
     * The 'logo' view
     */
    @NonNull
    public final ImageView logo;

    /**
     * The 'summary' view
     */
    @NonNull
    public final MaterialTextView summary;

    /**
     * The 'title' view
     */
    @NonNull
    public final MaterialTextView title;

    /**
     * Construct a new instance of {@link PreferenceVersionBinding}
     *
     * @param rootLayout view
     * @param guideline view
     * @param logo view
     * @param summary view
     * @param title view
     */
    public PreferenceVersionBinding(@NonNull final FrameLayout rootLayout, @NonNull final Guideline guideline, @NonNull final ImageView logo, @NonNull final MaterialTextView summary, @NonNull final MaterialTextView title) {
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.logo = logo;
        this.summary = summary;
        this.title = title;
    }

    /**
     * Bind the 'preference_version' layout file to the given {@link View}.
     *
     * @param view the view to bind to
     * @return an instance of {@link PreferenceVersionBinding}
     * @throws NullPointerException if any of the views are null
     */
    @NonNull
    public static PreferenceVersionBinding bind(@NonNull final View view) {
        // region IDs
        final int idGuideline = R.id.guideline;
        final int idLogo = R.id.logo;
        // summary and title use framework IDs from android.R, while guideline and logo come from
        // this module's R. The layout must declare each one in the matching namespace.
        final int idSummary = android.R.id.summary;
        final int idTitle = android.R.id.title;
        // endregion

        // ID of the first view that could not be found
        int missingId = idGuideline;
        // Lookups run guideline, logo, summary, title. missingId is set before each step, so the
        // exception reports the earliest absent view in that order.
        final Guideline guideline = ViewBindings.findChildViewById(view, idGuideline);
        if (guideline != null) {
            missingId = idLogo;
            final ImageView logo = ViewBindings.findChildViewById(view, idLogo);
            if (logo != null) {
                missingId = idSummary;
                final MaterialTextView summary = ViewBindings.findChildViewById(view, idSummary);
                if (summary != null) {
                    missingId = idTitle;
                    final MaterialTextView title = ViewBindings.findChildViewById(view, idTitle);
                    if (title != null) {
                        // The root must be a FrameLayout for this cast to succeed. The Guideline
                        // is still required like any other child, even though it is not drawn.
                        return new PreferenceVersionBinding((FrameLayout) view, guideline, logo, summary, title);
                    }
                }
            }
        }
        // Only one ID is ever reported. If logo and title are both missing, the message names
        // logo.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Inflate the 'preference_version' layout file.
     *
     * @param layoutInflater used to inflate
     * @return an instance of {@link PreferenceVersionBinding}
     * @throws NullPointerException if any of the views are null
     */
    @NonNull
    public static PreferenceVersionBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent is given, so the root's layout_ attributes are not applied until a caller adds
        // the view to a container.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate the 'preference_version' layout file with the given parent and attachToRoot flag.
     *
     * @param layoutInflater used to inflate
     * @param parent the parent the inflated layout is added to
     * @param attachToRoot attach the inflated layout to the parent
     * @return an instance of {@link PreferenceVersionBinding}
     * @throws NullPointerException if any of the views are null
     */
    @NonNull
    public static PreferenceVersionBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
        // Attachment is done by addView after inflation, so a true attachToRoot with a null parent
        // cannot be honoured.
        final View view = layoutInflater.inflate(R.layout.preference_version, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Retrieves the top-level 'root' layout.
     *
     * @return a {@link FrameLayout}
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

}
