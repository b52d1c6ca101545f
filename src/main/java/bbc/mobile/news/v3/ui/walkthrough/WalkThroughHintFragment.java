/*
 * Base fragment for walkthrough hints shown over a walkthrough layout, with a message that can
 * contain inline images and an optional exclusion rectangle. The rectangle comes from the
 * "argRect" argument in onCreate or later from setExclusionRect. onViewCreated passes the
 * rectangle to the layout, wires the close button and registers for touches on the rectangle and
 * the midground. The close button goes through the callback, which is the activity when it
 * implements HintButtonCallback and otherwise this fragment. Cancelling and touches call this
 * fragment's own onHintButtonClicked, which subclasses extend to record their hint before
 * dismissing.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.walkthrough.WalkThoughDialogFragment;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughLayout;

public class WalkThroughHintFragment extends WalkThoughDialogFragment
        implements WalkThroughLayout.OnSubTouchListener, HintButtonCallback {

    public WalkThroughHintFragment() {}

    private HintButtonCallback callback;
    private TextView messageView;
    private TextView closeButton;
    private Rect exclusionRect;

    /**
     * Lets Html.fromHtml resolve each img tag's source through loadDrawable.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String s) {
            return loadDrawable(s);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity implementing HintButtonCallback takes over close-button handling; otherwise
        // the fragment handles it itself by dismissing.
        if (activity instanceof HintButtonCallback)
            callback = (HintButtonCallback)activity;
        else
            callback = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            exclusionRect = (Rect) getArguments().getParcelable("argRect");
        }

    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hint layout is attached straight into the container, and null is returned instead of
        // a separate content view.
        inflater.inflate(R.layout.wt_content_hint, container, true);
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = (TextView) view.findViewById(R.id.wt_hint_message);
        closeButton = (TextView)view.findViewById(R.id.wt_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(view);
            }
        });
        applyExclusionRect();

        getWalkThroughLayout().setOnSubTouchListener(this);
    }

    void onButtonClicked(View v) {
        if (callback != null)
            callback.onHintButtonClicked(this, v);
    }

    public Rect getExclusionRect() {
        return exclusionRect;
    }

    protected void applyExclusionRect() {
        // A missing or empty rectangle leaves the layout's exclusion unchanged.
        if (exclusionRect == null || exclusionRect.isEmpty())
            return;
        getWalkThroughLayout().setExclusionRect(exclusionRect);
    }

    protected void setMessage(int stringResId) {
        // Message strings are parsed as HTML, so markup in the resource is rendered and img
        // sources are loaded through imageGetter.
        messageView.setText(Html.fromHtml(getResources().getString(stringResId), imageGetter, null));
    }

    // Resolves <img src="..."> in hint text to a drawable resource of the same name
    Drawable loadDrawable(String source) {
        Drawable result = null;
        // getIdentifier returns 0 when no drawable of that name exists, which leaves the result
        // null; for src="icon" it looks up the drawable named icon in the app package.
        final int resId = getResources().getIdentifier(source, "drawable", getActivity().getPackageName());
        if (resId != 0) {
            result = ContextCompat.getDrawable(getActivity(), resId);
        }

        if (result != null) {
            // Html can only draw an image that has bounds, so the drawable is sized to its
            // intrinsic dimensions.
            result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
        }

        return result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel counts as acknowledging the hint; no button view is passed.
        onHintButtonClicked(this, null);
    }

    @Override
    public void onHintButtonClicked(WalkThroughHintFragment frag, View button) {
        dismiss();
    }

    @Override
    public void onExclusionTouched(MotionEvent event) {
        // The hint is closed first, and then the touch is replayed at the rectangle's centre so
        // the control underneath still receives a tap.
        onHintButtonClicked(this, null);
        if (exclusionRect == null || exclusionRect.isEmpty())
            return;

        // The copy is moved and recycled, so the caller's event keeps its own coordinates.
        MotionEvent ev = MotionEvent.obtain(event);
        ev.setLocation(exclusionRect.centerX(), exclusionRect.centerY());
        forwardTouchEvent(ev);
        ev.recycle();
    }

    @Override
    public void onMidgroundTouched(MotionEvent event) {
        // Touches on the midground graphic are handled the same way as touches on the rectangle.
        onExclusionTouched(event);
    }

    // Replays a down event plus a matching up event on the activity, simulating a tap
    protected void forwardTouchEvent(MotionEvent event) {
        // Only a down event is replayed. The up event is a copy with its action changed, so it
        // shares the down's position and timing.
        if (getActivity() == null || event.getAction() != MotionEvent.ACTION_DOWN)
            return;
        MotionEvent up = MotionEvent.obtain(event);
        up.setAction(MotionEvent.ACTION_UP);
        getActivity().dispatchTouchEvent(event);
        getActivity().dispatchTouchEvent(up);
        up.recycle();
    }

    protected void setExclusionRect(Rect rect) {
        // This only stores the rectangle; applyExclusionRect must be called afterwards to push it
        // to the layout, as AddCollectionHintFragment does.
        exclusionRect = rect;
    }
}
