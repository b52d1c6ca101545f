/*
 * Shows a live event's reporting credits as a fixed two-row block: a "live reporting" header row,
 * then a byline row. The byline lists the event's primary contributors, reading them from the live
 * event on each bind. It joins them with the reporting_by prefix, commas, and the reporting_and
 * string before the last name, then ends with a period. When there are no contributors, the byline
 * text is hidden, but the row itself stays in place.
 */
package bbc.mobile.news.v3.modules.item.lep;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.model.content.ItemLiveEvent;
import bbc.mobile.news.v3.model.content.ItemPerson;
import bbc.mobile.news.v3.modules.BaseModule;

import java.util.List;

public class ItemLiveEventReportersModule extends BaseModule {

    private ItemLiveEvent liveEvent;

    public ItemLiveEventReportersModule(ActionCollection actionCollection, String moduleTitle, ItemLiveEvent liveEvent) {
        super(actionCollection, moduleTitle);
        this.liveEvent = liveEvent;
    }

    public BBCBaseAdapter createAdapter() {
        return new LiveEventTabsModule();
    }

    private class LiveEventTabsModule extends BaseAdapter implements BBCBaseAdapter {

        private LayoutInflater inflater;
        /**
         * 4 is the header's view type and 19 is the byline's; getItemViewType returns them by
         * position.
         */
        private final Integer[] viewTypes = new Integer[]{19, 4};

        @Override
        public Object getItem(int i) {
            return getTitleAt(i);
        }

        @Override
        public int getCount() {
            // Always two rows, whatever the contributor count.
            return 2;
        }

        public String getTitleAt(int position) {
            // Returns null for every position, so getItem yields null for both rows.
            return null;
        }

        @Override
        public boolean isEnabled(int position) {
            // Neither row is clickable.
            return false;
        }

        @Override
        public long getItemId(int i) {
            // Each row reports its own id.
            return "REPORTERS".hashCode() + i;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (inflater == null) {
                inflater = LayoutInflater.from(viewGroup.getContext());
            }
            if (i == 0) {
                if (view == null) {
                    view = inflater.inflate(R.layout.item_header_lep, viewGroup, false);
                }
                final TextView headerTitle = (TextView) view.findViewById(R.id.module_header_title);
                headerTitle.setText(R.string.label_live_reporting);

            } else {
                if (view == null) {
                    // The byline view is inflated once per recycled view; its visibility is set on
                    // every bind below, because a reused view may have been hidden.
                    view = inflater.inflate(R.layout.item_live_event_reporters, viewGroup, false);
                }
                TextView reportersView = (TextView) view.findViewById(R.id.text);

                List<ItemPerson> byline = ItemLiveEventReportersModule.this.liveEvent.getPrimaryContributors();
                // A null or empty list hides the text and skips building it.
                if (byline != null && byline.size() > 0) {
                    reportersView.setVisibility(View.VISIBLE);
                    final SpannableStringBuilder builder = new SpannableStringBuilder();
                    final String reportBy = viewGroup.getResources().getString(R.string.reporting_by);
                    builder.append(reportBy);
                    // For contributors A, B and C this builds: prefix, " A", ", B", the
                    // and-string, "C". With only A it builds prefix " A"; with A and B it builds
                    // prefix " A", the and-string, "B".
                    for (int x = 0; x < byline.size(); x++) {
                        final ItemPerson person = byline.get(x);
                        if (x > 0 && x == byline.size() - 1) {   //append "and" as a last item
                            builder.append(viewGroup.getContext().getString(R.string.reporting_and));
                        } else if (x > 0) {
                            builder.append(", ");
                        } else if (x == 0) {
                            builder.append(" ");
                        }
                        // Names are wrapped in SpannableString without any span added.
                        SpannableString name = new SpannableString(person.getName());
                        builder.append(name);
                    }
                    // The closing period follows the last name, for example prefix " A."
                    builder.append(".");
                    reportersView.setText(builder);
                } else {
                    reportersView.setVisibility(View.GONE);
                }
            }

            return view;
        }

        @Override
        public Integer[] getViewTypeIds() {
            return this.viewTypes;
        }

        @Override
        public int getItemViewType(int i) {
            // Row 0 returns 4; row 1 returns viewTypes[0], which is 19.
            return i == 0 ? 4 : viewTypes[0];
        }
    }
}
