package bbc.mobile.news.v3.modules.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.SingleViewAdapter;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.modules.BaseModule;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CopyrightFooterModule extends BaseModule {

    public enum Type {
        INVERSE,
        NO_BACKGROUND
    }

    /**
     * Kept when type is null, since neither branch below matches it.
     */
    private int layoutResId = R.layout.item_copyright;
    private CopyrightAdapter adapter;
    private final ItemContent itemContent;
    private final List<PolicyModel.DefaultContent.Content> defaultContents;

    public CopyrightFooterModule(ActionCollection actions, Type type, ItemContent itemContent, List<PolicyModel.DefaultContent.Content> defaultContents) {
        super(actions, "CopyRight");
        if (type == Type.INVERSE) {
            layoutResId = R.layout.item_copyright_inverse;
        } else if (type == Type.NO_BACKGROUND) {
            layoutResId = R.layout.item_copyright_no_background;
        }
        this.itemContent = itemContent;
        this.defaultContents = defaultContents;
    }

    public BBCBaseAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CopyrightAdapter();
        }
        return adapter;
    }

    private class CopyrightAdapter extends SingleViewAdapter {

        /**
         * Must hold the same value that getItemViewType returns, so the single row's type appears
         * in the declared list.
         */
        private final Integer[] viewTypes = new Integer[] {24};

        private LayoutInflater inflater;

        /**
         * Disabling the only row makes the footer unselectable and unclickable.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public synchronized View getView(int position, View convertView, final ViewGroup parent) {
            // The inflater is created once, from the first parent's context.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            // The year text is worked out only when a view is inflated, so a recycled convertView
            // keeps the text it was first given.
            if (convertView == null) {
                convertView = inflater.inflate(layoutResId, parent, false);
                TextView tv = (TextView) convertView.findViewById(R.id.copyright_symbol);
                Calendar cal = Calendar.getInstance();
                PolicyModel.DefaultContent.Content currentLiveContent = null;
                // Compares the localized live label to each name in lower case; if several match,
                // the last one wins.
                for (PolicyModel.DefaultContent.Content entity : defaultContents) {
                    if(parent.getContext().getString(R.string.label_live).equals(entity.getName().toLowerCase())) {
                        currentLiveContent = entity;
                    }
                }
                // The year comes from now when the live content's id matches this item, and
                // otherwise from getLastUpdated, taken as epoch milliseconds by Date(long).
                if (currentLiveContent != null && currentLiveContent.getId().equals(itemContent.getId())) {
                    cal.setTime(new Date());
                } else {
                    cal.setTime(new Date(itemContent.getLastUpdated()));
                }
                String copyRightText= parent.getContext().
                        getString(R.string.copyright, cal.get(Calendar.YEAR));
                tv.setText(copyRightText);
            }

            // Inject class variable to anonymous inner class for nested method
            final View view = convertView;

            // Stretch the footer to span to the bottom of the parent
            convertView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            // Removing the listener first makes each one run once; every getView
                            // call adds another.
                            view.getViewTreeObserver().removeOnPreDrawListener(this);

                            boolean doNotDraw = false;

                            ViewGroup.LayoutParams viewParams = view.getLayoutParams();
                            // Stretches only when the footer ends above the parent's height and
                            // the parent itself is shorter than its own parent.
                            if (view.getBottom() < parent.getHeight()
                                    && parent.getHeight() < ((View) parent.getParent()).getHeight()) {
                                // Fills the gap to the parent's bottom less vertical padding; for
                                // example, a parent bottom of 1000, a view top of 800 and padding
                                // of 10 and 10 give a height of 180.
                                viewParams.height = parent.getBottom() - view.getTop() - view.getPaddingBottom() - view.getPaddingTop();
                                view.requestLayout();
                                doNotDraw = true;
                            }

                            // Skip this frame when a relayout was requested
                            return !doNotDraw;
                        }
                    });

            return convertView;
        }

        @Override
        public int getItemViewType(int i) {
            return 24;
        }

        @Override
        public Integer[] getViewTypeIds() {
            return viewTypes;
        }

        @Override
        public long getItemId(int position) {
            // The id is the hash of a fixed label string, so it is the same for every footer
            // instance.
            return ContextManager.getContext().getString(R.string.copyright_label).hashCode();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
