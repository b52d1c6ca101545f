package bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.MyNewsByTimeAdapter;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.CopyrightMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MyNewsByTimeItem;

import java.util.List;

public class CopyrightMyNewsByTimeAdapterDelegate extends BaseMyNewsByTimeAdapterDelegate {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Read on each pre-draw pass for the banner and MPU positions that decide the row height.
     */
    private final MyNewsByTimeAdapter.MyNewsByTimeAdapterCallback callback;

    public CopyrightMyNewsByTimeAdapterDelegate(Context context, MyNewsByTimeAdapter.MyNewsByTimeAdapterCallback myNewsByTimeAdapterCallback) {
        this.context = context;
        callback = myNewsByTimeAdapterCallback;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isForViewType(@NonNull List<MyNewsByTimeItem> items, int position) {
        return items.get(position) instanceof CopyrightMyNewsByTimeItem;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CopyrightMyNewsByTimeViewHolder(inflater.inflate(R.layout.item_copyright, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final List<MyNewsByTimeItem> items, int position, @NonNull final RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        final TextView tv = (TextView) holder.itemView.findViewById(R.id.copyright_symbol);
        tv.setText(context.getString(R.string.copyright, Utils.getCopyrightYear()));

        // View.getBottom() and other values are unavailable during bindView,
        // so they are read in an OnPreDrawListener once the view is laid out.
        holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first, so the listener runs only on the first pre-draw after this bind,
                // even when it returns false and asks for another layout.
                holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);

                final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

                // Example: bottom 800, banner position 1000, top 600 and MPU position 1200 give
                // height 600, so the row ends at 1200. Returning false skips this frame so the new
                // height is laid out before drawing.
                if (holder.itemView.getBottom() < callback.getBannerPosition()) {
                    lp.height = callback.getMpuPosition() - holder.itemView.getTop();
                    holder.itemView.requestLayout();
                    return false;
                }

                // reset height
                if (lp.height != -2) {
                    lp.height = -2;
                    holder.itemView.requestLayout();
                    return false;
                }

                // The height already wraps its content, so the frame draws as is.
                return true;
            }
        });

        // Runs right after the listener is registered and before it fires, so the span is already
        // set for the layout the listener waits for.
        applyFullSpan(holder);
    }

    public static class CopyrightMyNewsByTimeViewHolder extends BaseMyNewsByTimeAdapterDelegate.MyNewsByTimeViewHolder {

        public CopyrightMyNewsByTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
