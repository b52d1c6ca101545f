/*
 * Shows a welcome screen over the newstream with the first item's image and the last-updated time,
 * then plays a timed exit animation and asks the parent to remove it. newInstance writes the
 * arguments, and onCreate reads them back and builds the analytics delegate. onCreateView binds
 * the views, onViewCreated fills them and locks the parent to portrait, and onStart waits for the
 * first pre-draw before it starts the animation and sends the page view. The parent must be a
 * NewstreamFragment, since it is cast for lockPortrait and removeWelcomeFragment.
 */
package bbc.mobile.news.v3.ui.newstream.welcome;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.newstream.NewstreamAnalyticsDelegate;
import bbc.mobile.news.v3.ui.newstream.NewstreamAnalyticsProvider;
import bbc.mobile.news.v3.ui.newstream.NewstreamFragment;
import bbc.mobile.news.v3.ui.newstream.NewstreamItemAnalytics;
import bbc.mobile.news.v3.ui.newstream.NewstreamMeta;
import bbc.mobile.news.v3.ui.view.CircleWrapLayout;
import bbc.mobile.news.v3.ui.view.MaskLayout;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

import java.util.HashMap;

public class WelcomeFragment extends ListenableFragment implements NewstreamAnalyticsProvider
{
    private NewstreamItem firstItem;
    private NewstreamMeta meta;
    private ImageView backgroundImage;
    private TextView lastUpdatedText;
    private MaskLayout contentMask;
    private ImageView exitDashView;
    private CircleWrapLayout circleLayout;
    private AnimatorSet entranceAnimator;
    private NewstreamAnalyticsDelegate analyticsDelegate;

    /**
     * The bundle keys here must match the ones read in onCreate. The item and meta are stored as
     * Serializable, so they survive fragment recreation with the arguments.
     */
    public static WelcomeFragment newInstance( NewstreamItem firstItem, NewstreamMeta meta, int mTotalItems )
    {
        Bundle arguments = new Bundle();
        arguments.putSerializable( "first_newstream_item", firstItem );
        arguments.putSerializable( "newstream_meta", meta );
        arguments.putInt( "total_items", mTotalItems );

        WelcomeFragment newstreamWelcomeFragment = new WelcomeFragment();
        newstreamWelcomeFragment.setArguments( arguments );

        return newstreamWelcomeFragment;
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // Relies on the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        firstItem = ( NewstreamItem ) getArguments().getSerializable( "first_newstream_item" );
        meta = ( NewstreamMeta ) getArguments().getSerializable( "newstream_meta" );
        int mTotalItems = getArguments().getInt( "total_items" );

        // Reports this screen at position 0 of the stream's total under the name welcome-screen.
        // The labels and the key are read from meta each time the delegate's methods run.
        this.analyticsDelegate = new NewstreamAnalyticsDelegate( this.meta, 0, mTotalItems, "welcome-screen" )
        {
            // No default labels are added for the welcome screen, only the extras below.
            @Override
            public void addDefaultLabels( HashMap< String, String > defaultLabels )
            {

            }

            @Override
            public void addExtraLabels( HashMap< String, String > defaultLabels )
            {
                defaultLabels.put( "page_type", "app-generated" );
                // The advertising flag is sent as the string "1" or "0".
                defaultLabels.put( "b_ap_ad_enabled", ( WelcomeFragment.this.meta.isAllowAdvertising() ) ? "1" : "0" );
            }

            @Override
            public String getAnalyticsKey()
            {
                return WelcomeFragment.this.meta.getCounterName();
            }
        };
    }

    @NonNull
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
    {
        super.onCreateView( inflater, container, savedInstanceState );

        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View itemView = inflater.inflate( R.layout.newstream_welcome_fragment, container, false );
        backgroundImage = ( ImageView ) itemView.findViewById( R.id.item_background );
        lastUpdatedText = ( TextView ) itemView.findViewById( R.id.last_updated_date );
        circleLayout = ( CircleWrapLayout ) itemView.findViewById( R.id.welcome_circle );
        contentMask = ( MaskLayout ) itemView.findViewById( R.id.content_mask_layout );
        exitDashView = ( ImageView ) itemView.findViewById( R.id.welcome_exit_dash );

        return itemView;
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        // Posted so the background view has been measured before its width is used
        view.post( this::loadBackgroundImage );

        // When no date utilities are registered, the label is left unchanged. Example: if
        // formatRelativeUnits returned "5 Minutes ago", the label would read "Updated 5 minutes
        // ago".
        BaseNewsDateUtils sDateUtils = ( BaseNewsDateUtils ) FlavoredManagers.get( BaseNewsDateUtils.class );
        if ( sDateUtils != null )
        {
            String dateString = sDateUtils.formatRelativeUnits( getContext(), true, System.currentTimeMillis(), meta.getLastUpdated() );
            lastUpdatedText.setText( String.format( "Updated %s", dateString.toLowerCase() ) );
        }

        (( NewstreamFragment ) getParentFragment() ).lockPortrait();
    }

    void loadBackgroundImage()
    {
        // Requests an image sized to the view's measured width, which is why this runs from the
        // post in onViewCreated. The result goes into backgroundImage through the loader from
        // ImageManager.getPicasso().
        String imageUrl = firstItem.getImageUrl( backgroundImage.getWidth() );

        ImageManager.getPicasso()
                .a( imageUrl )
                .c()
                .a()
                .a( backgroundImage );
    }

    @Nullable
    @Override
    public NewstreamItemAnalytics getAnalyticsDelegate()
    {
        // Null until onCreate has run.
        return analyticsDelegate;
    }

    private void startEntranceAnimation()
    {
        // A new set is built on each call and replaces any earlier one. It is built on the first
        // pre-draw, when the mask's width is already known.
        entranceAnimator = WelcomeAnimatorFactory
                .createAnimatorSet( circleLayout, exitDashView, contentMask );
        entranceAnimator.addListener( new AnimatorListenerAdapter()
        {
            // Animator.cancel() calls onAnimationCancel and then onAnimationEnd, so this flag lets
            // onAnimationEnd tell a cancel apart from a finish.
            boolean cancelled;

            @Override
            public void onAnimationEnd( Animator animation )
            {
                // Only leave the welcome screen when the animation ran to completion
                if ( !cancelled )
                    (( NewstreamFragment ) getParentFragment() ).removeWelcomeFragment();
            }

            @Override
            public void onAnimationCancel( Animator animation )
            {
                cancelled = true;
            }
        } );
        // Adds 500 ms before every child's delay: circle 500–700 ms, dash 700–1000 ms, mask
        // 1000–1200 ms. The parent is then asked to remove the screen at about 1200 ms.
        entranceAnimator.setStartDelay( 500 );
        entranceAnimator.start();
    }

    public AnimatorSet getEntranceAnimator()
    {
        // Null until the first pre-draw after onStart.
        return entranceAnimator;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // A new one-shot listener is added on every start. After onStop has cancelled the
        // animation, coming back to the screen plays it again from the beginning and sends another
        // page view.
        backgroundImage.getViewTreeObserver().addOnPreDrawListener( new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                // Removed first so that it fires only once per onStart.
                backgroundImage.getViewTreeObserver().removeOnPreDrawListener( this );

                startEntranceAnimation();

                if ( analyticsDelegate != null )
                    CommonManager.get().getAnalyticsManager().sendNewstreamPageView( analyticsDelegate.getAnalyticsKey(), analyticsDelegate.getExtraLabels() );

                // Returning true lets this frame draw.
                return true;
            }
        } );
    }

    @Override
    public void onStop()
    {
        // Cancelling marks the listener as cancelled, so the parent is not asked to remove the
        // screen while it is stopped.
        if ( entranceAnimator != null && entranceAnimator.isStarted() )
            entranceAnimator.cancel();

        super.onStop();
    }

    @Override
    public void onDestroyView()
    {
        // Covers a view that is destroyed while the set is still running. isStarted is false once
        // a set has ended or been cancelled, so a finished set is left alone.
        if ( entranceAnimator != null && entranceAnimator.isStarted() )
            entranceAnimator.cancel();

        super.onDestroyView();
    }
}
