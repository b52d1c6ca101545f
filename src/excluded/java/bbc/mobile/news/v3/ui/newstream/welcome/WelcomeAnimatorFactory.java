/*
 * Builds the welcome screen's exit animation as one AnimatorSet of three children played together:
 * the circle shrinks first, then dashes draw on the exit view, then the content mask widens.
 * createAnimatorSet calls the three private builders, sorts their results by start delay and hands
 * them to playTogether. Because all children start at once, their order in time comes only from
 * each child's own start delay and duration.
 */
package bbc.mobile.news.v3.ui.newstream.welcome;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import bbc.mobile.news.v3.ui.anim.LayerEnablingAnimatorListener;
import bbc.mobile.news.v3.ui.graphics.DashDrawable;
import bbc.mobile.news.v3.ui.view.CircleWrapLayout;
import bbc.mobile.news.v3.ui.view.MaskLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class WelcomeAnimatorFactory
{
    static AnimatorSet createAnimatorSet( CircleWrapLayout circleLayout, ImageView exitDash, MaskLayout contentMaskLayout )
    {
        List< Animator > animatorChildren = new ArrayList<>();

        animatorChildren.add( createCircleAnimator( circleLayout ) );
        animatorChildren.add( createDashAnimator( exitDash ) );
        animatorChildren.add( createMaskAnimator( contentMaskLayout ) );

        // Order the children by their start delay
        Collections.sort( animatorChildren, ( lhs, rhs ) -> ( int ) ( lhs.getStartDelay() - rhs.getStartDelay() ) );

        AnimatorSet animatorSet = new AnimatorSet();
        // playTogether starts every child at the same moment, so the delays set below place them
        // end to end: circle 0–200 ms, dash 200–500 ms, mask 500–700 ms.
        animatorSet.playTogether( animatorChildren );

        return animatorSet;
    }

    private static Animator createCircleAnimator( CircleWrapLayout circleLayout )
    {
        // Drives the layout's property from 1 down to 0 over 200 ms with no start delay, and it
        // speeds up toward the end.
        Animator circleAnimator = ObjectAnimator.ofFloat( circleLayout, CircleWrapLayout.Property, 1f, 0f );
        circleAnimator.setInterpolator( new AccelerateInterpolator() );
        circleAnimator.setDuration( 200 );
        circleAnimator.addListener( new LayerEnablingAnimatorListener( circleLayout, true ) );

        return circleAnimator;
    }

    private static Animator createDashAnimator( ImageView exitDash )
    {
        // A new drawable with three dashes replaces whatever image the view held, so the animator
        // below drives the drawable that is actually on screen.
        DashDrawable dashDrawable = new DashDrawable();
        dashDrawable.setDashCount( 3 );
        exitDash.setImageDrawable( dashDrawable );

        Animator dashAnimator = ObjectAnimator.ofFloat( dashDrawable, DashDrawable.Property, 0f, 1f );
        dashAnimator.setStartDelay( 200 );
        dashAnimator.setDuration( 300 );
        dashAnimator.addListener( new LayerEnablingAnimatorListener( exitDash, true ) );

        return dashAnimator;
    }

    private static Animator createMaskAnimator( MaskLayout contentMaskLayout )
    {
        // The width is read when this animator is built, so the mask layout must already be laid
        // out; a width of 0 makes the animation run from 0 to 0.
        Animator maskAnimator = ObjectAnimator.ofInt( contentMaskLayout, MaskLayout.Property,
                0, contentMaskLayout.getWidth() );
        maskAnimator.setDuration( 200 );
        maskAnimator.setStartDelay( 500 );

        return maskAnimator;
    }
}
