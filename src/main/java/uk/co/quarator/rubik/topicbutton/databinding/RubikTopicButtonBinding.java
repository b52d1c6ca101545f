/*
 * Binds the views of the topic button layout to typed fields, so callers reach the icon, spinner,
 * text and icon container without repeated lookups. Callers either inflate the layout, which then
 * hands its root to bind, or call bind on a root that is already inflated. bind looks up each
 * required child by ID and throws on the first one absent. The root view is a ConstraintLayout and
 * is stored twice, as rootLayout and as topicFollowButton, so both fields refer to one object.
 */
package uk.co.quarator.rubik.topicbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.topicbutton.R;

/**
 * A ViewBinding for the `rubik_topic_button` layout.
 **/
public final class RubikTopicButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView buttonIcon;

    @NonNull
    public final ProgressBar buttonSpinner;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final ConstraintLayout topicFollowButton;

    public RubikTopicButtonBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull ImageView buttonIcon,
                                   @NonNull ProgressBar buttonSpinner,
                                   @NonNull TextView buttonText,
                                   @NonNull FrameLayout iconContainer,
                                   @NonNull ConstraintLayout topicFollowButton) {
        this.rootLayout = rootLayout;
        this.buttonIcon = buttonIcon;
        this.buttonSpinner = buttonSpinner;
        this.buttonText = buttonText;
        this.iconContainer = iconContainer;
        this.topicFollowButton = topicFollowButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RubikTopicButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RubikTopicButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, 
                                                  boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the inflated root rather than the
        // parent; the parent is still passed so the root's layout params are built for it. When
        // attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.rubik_topic_button, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RubikTopicButtonBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup, so the exception message names whichever ID was
        // missing.
        int id;
        
        id = R.id.button_icon;
        ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
        if (buttonIcon == null) {
            // Throws rather than returning a partial binding; the message carries the full
            // resource name of the missing ID.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.button_spinner;
        ProgressBar buttonSpinner = ViewBindings.findChildViewById(rootView, id);
        if (buttonSpinner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.button_text;
        TextView buttonText = ViewBindings.findChildViewById(rootView, id);
        if (buttonText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.icon_container;
        FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
        if (iconContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // rootView must be a ConstraintLayout or the cast throws ClassCastException; the same
        // instance fills both rootLayout and topicFollowButton.
        return new RubikTopicButtonBinding((ConstraintLayout) rootView, buttonIcon, buttonSpinner,
                buttonText, iconContainer, (ConstraintLayout) rootView);
    }
}
