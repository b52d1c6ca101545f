/*
 * Draws the local-news header row. It shows the group title and, depending on the item's state,
 * either a button that asks for location, a progress indicator, or neither. Pressing the button
 * calls handleLocationClick, which asks for the coarse location permission if that is still needed
 * and otherwise opens the system location settings. The delegate keeps the Activity because the
 * runtime permission request is made on an Activity; the settings screen is started from the row's
 * own context.
 */
package bbc.mobile.news.v3.fragments.managetopics.adapters.delegates;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.managetopics.items.LocalNewsManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;

import java.util.List;

public class LocalNewsManageTopicsAdapterDelegate extends BaseManageTopicsAdapterDelegate {

    private final String heading;
    private final Activity activity;

    public LocalNewsManageTopicsAdapterDelegate(@NonNull final Activity activity) {
        super(activity);
        this.activity = activity;
        heading = activity.getString(R.string.topic_heading);
    }

    @Override
    public boolean isForViewType(@NonNull List<ManageTopicsItem> items, int position) {
        return items.get(position) instanceof LocalNewsManageTopicsItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent) {
        // Uses this class's own nested holder, not the one in HeaderManageTopicsAdapterDelegate,
        // even though both have the same name.
        return new HeaderManageTopicsItemHolder(inflater.inflate(R.layout.fragment_follow_header_local_news_listitem, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ManageTopicsItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final HeaderManageTopicsItemHolder viewHolder = (HeaderManageTopicsItemHolder) holder;
        final LocalNewsManageTopicsItem headerModel = (LocalNewsManageTopicsItem) items.get(position);
        final Context context = viewHolder.itemView.getContext();
        viewHolder.titleView.setText(headerModel.followGroupModel()
                                                .getTitle());
        viewHolder.titleView.setContentDescription(heading + headerModel.followGroupModel()
                                                                        .getTitle());
        // Either missing piece shows the button and hides the spinner, whatever the loading flag
        // says; e.g. with permission granted but location turned off, the button still shows.
        if (headerModel.isPermissionRequired() || headerModel.isLocationAccessRequired()) {
            viewHolder.progressView.setVisibility(View.GONE);
            viewHolder.requestPermissionButton.setVisibility(View.VISIBLE);
            viewHolder.requestPermissionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    handleLocationClick(headerModel, context, v);
                }
            });
        } else {
            // The loading flag only matters once neither the permission nor location access is
            // missing.
            if (headerModel.isLoading()) {
                viewHolder.progressView.setVisibility(View.VISIBLE);
                viewHolder.requestPermissionButton.setVisibility(View.GONE);
            } else {
                viewHolder.progressView.setVisibility(View.GONE);
                viewHolder.requestPermissionButton.setVisibility(View.GONE);
                // The listener is cleared because holders are recycled and this row needs no
                // action.
                viewHolder.requestPermissionButton.setOnClickListener(null);
            }
        }
    }

    void handleLocationClick(final LocalNewsManageTopicsItem headerModel, final Context context, final View v) {

        // Permission is checked before location access, so when both are missing the first press
        // asks for permission and a later press opens the settings.
        if (headerModel.isPermissionRequired()) {
            // A request can be shown
            final String[] permissionList = {Manifest.permission.ACCESS_COARSE_LOCATION};
            // The result arrives in the activity's onRequestPermissionsResult with request code
            // 123, not in this delegate.
            ActivityCompat.requestPermissions(activity,
                            permissionList, 123);
        } else if (headerModel.isLocationAccessRequired()) {
            final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
        }
    }

    public static class HeaderManageTopicsItemHolder extends BaseManageTopicsAdapterDelegate.ManageTopicsItemViewHolder {

        public final View requestPermissionButton;
        public final View progressView;

        public HeaderManageTopicsItemHolder(View itemView) {
            super(itemView);
            requestPermissionButton = itemView.findViewById(R.id.request_permission);
            progressView = itemView.findViewById(R.id.progress);
        }
    }
}
