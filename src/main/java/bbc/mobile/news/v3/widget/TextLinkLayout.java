/*
 * A list row that inflates its layout on demand, fills it from a positional Object[], and opens a
 * stored link when clicked. setLayoutResId inflates the row and then runs onFinishInflate, which
 * looks up the container, title and divider views. bindViewData needs those views, so it must come
 * after setLayoutResId. bindViewData resets the styling, applies each array slot that is present
 * and has the right type, and stores the link last. onClick reads that stored link to open a
 * collection screen or the in-app browser.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.layout.SetViewData;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;

public class TextLinkLayout extends FrameLayout implements View.OnClickListener, SetViewData {

    private FrameLayout containerView;
    private TextView titleView;
    private View dividerView;

    /**
     * Set only from args[5] in bindViewData; a later bind without a string there keeps the
     * previous value, which onClick and isInternalLink still use.
     */
    private String linkUrl;

    /**
     * -1 means no layout is inflated yet; setLayoutResId compares against it to decide whether to
     * inflate.
     */
    private int layoutResId = -1;

    public TextLinkLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        containerView = (FrameLayout) findViewById(R.id.container);
        titleView = (TextView) findViewById(R.id.item_layout_text_link_title);
        dividerView = findViewById(R.id.divider);

        TypedArray attr = getContext().getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.selectableItemBackground});
        containerView.setForeground(attr.getDrawable(0));
        attr.recycle();
    }

    @Override
    public void setLayoutResId(int resId) {
        // A different layout is already inflated, so its children are removed and the sentinel is
        // reset so the block below inflates the new one; passing the same id again does nothing.
        if (layoutResId != -1 && layoutResId != resId) {
            removeAllViews();
            layoutResId = -1;
        }

        if (layoutResId == -1) {
            layoutResId = resId;
            // Passing this view as root attaches the inflated views as its children.
            inflate(getContext(), layoutResId, TextLinkLayout.this);
            // Inflating into an existing view does not trigger this view's onFinishInflate, so it
            // is called here to assign the view fields and the foreground.
            onFinishInflate();
        }
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public void bindViewData(Object viewData, String parentId) {

        if (viewData instanceof Object[]) {

            // Reset the divider, margins, padding and background to defaults first, so styling
            // from an earlier bind does not carry over.
            dividerView.setVisibility(GONE);

            ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            titleLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);
            titleLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);

            ViewGroup.MarginLayoutParams containerLayoutParams = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
            containerLayoutParams.topMargin = 0;
            containerLayoutParams.bottomMargin = 0;

            containerView.setPadding(0,0,0,0);
            containerView.setBackgroundResource(0);
            containerView.setBackgroundColor(getResources().getColor(android.R.color.white));

            Object[] args = (Object[]) viewData;

            if (args.length > 0) {
                if (args[0] instanceof String) {
                    String titleText = (String) args[0];
                    titleView.setText(titleText);
                    // The link is read here, before linkUrl is updated at the end of the method.
                    // If slot 5 is absent, the previous linkUrl is used, so the "button" prefix
                    // depends on the last bound link.
                    String link = args.length > 5 && args[5] instanceof String ? (String) args[5] : linkUrl;
                    if (link != null) {
                        titleView.setContentDescription(getContext().getString(R.string.button) + titleText);
                    }
                }
            }

            if (args.length > 1) {
                if (args[1] instanceof Boolean) {
                    // show divider
                    if ((boolean) args[1]) {
                        dividerView.setVisibility(VISIBLE);
                        // Showing the divider enlarges both title margins; slots 3 and 4 can still
                        // override them below.
                        titleLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.view_standard_and_a_half_margin);
                        titleLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.view_standard_and_a_half_margin);
                    }
                }
            }

            if (args.length > 2) {
                if (args[2] instanceof Integer) {
                    int color = (int) args[2];
                    titleView.setTextColor(color);
                }
            }

            if (args.length > 3) {
                // Slot 3 runs after the divider step, so its title top margin replaces the one set
                // for the divider.
                if (args[3] instanceof Boolean && (boolean) args[3]) {
                    containerLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
                    titleLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.view_double_standard_margin);
                }
            }

            if (args.length > 4) {
                if (args[4] instanceof Boolean) {
                    if ((boolean) args[4]) {
                        containerLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.view_standard_and_a_half_margin);
                        titleLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.view_double_standard_margin);

                        // The card drawable set next replaces this colour as the container
                        // background.
                        containerView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        containerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.view_card_background));
                    }
                }
            }

            // The margin fields were changed in place, so the params are set again to apply the
            // new margins.
            containerView.setLayoutParams(containerLayoutParams);
            titleView.setLayoutParams(titleLayoutParams);

            if (args.length > 5) {
                if (args[5] instanceof String) {
                    linkUrl = (String) args[5];
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Null or blank links do nothing; for a valid link, analytics is recorded before
        // navigating.
        if (linkUrl != null && linkUrl.trim().length() > 0) {

            CommonManager.get().getAnalyticsManager().setReferringAction("from-text-link");
            CommonManager.get().getAnalyticsManager().sendClickAction("open-link", Echo.AnalyticsEventsHelper.emptyLabelMap());

            // A link such as "/news/world" opens a collection screen, while an absolute web
            // address goes to the in-app browser.
            if (isInternalLink()) {
                getContext().startActivity(CollectionActivity.createIntent(linkUrl, null, Navigation.ReferralSource.NONE));
            } else {
                InAppBrowserHelper.open(getContext(), view, linkUrl);
            }
        }
    }

    private boolean isInternalLink() {
        return linkUrl != null && linkUrl.startsWith("/");
    }
}
