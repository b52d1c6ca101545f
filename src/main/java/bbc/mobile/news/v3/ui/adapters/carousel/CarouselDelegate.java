/*
 * Renders the Carousel entries of a mixed Diffable list as horizontal item carousels inside a
 * RecyclerView built on the AdapterDelegates library. isForViewType claims only Carousel
 * instances. onCreateViewHolder builds an ItemCarouselView in code and hands it the shared
 * ItemActions. onBindViewHolder copies the carousel's id, name, extra count, relations and
 * collections into that view through the holder.
 */
package bbc.mobile.news.v3.ui.adapters.carousel;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.widget.ItemCarouselView;

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate;

import java.util.List;

public class CarouselDelegate extends AbsListItemAdapterDelegate<Carousel,
                                                                 Diffable,
                                                                 CarouselDelegate.CarouselBodyViewHolder> {
    /**
     * The same actions object is given to every carousel view this delegate creates, so all
     * carousels send item interactions to one handler.
     */
    private final ItemActions actions;

    public CarouselDelegate(final ItemActions actions) {
        this.actions = actions;
    }

    @Override
    protected boolean isForViewType(@NonNull final Diffable item,
                         @NonNull final List<Diffable> items,
                         final int position) {
        return item instanceof Carousel;
    }

    @Override
    @NonNull
    protected CarouselBodyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent) {
        ItemCarouselView carouselView = new ItemCarouselView(parent.getContext());
        carouselView.setActions(actions);
        return new CarouselBodyViewHolder(carouselView);
    }

    /**
     * Payloads are ignored, so even a partial update pushes the whole carousel state back into the
     * view.
     */
    @Override
    protected void onBindViewHolder(@NonNull final Carousel item,
                                @NonNull final CarouselBodyViewHolder viewHolder,
                                @NonNull final List<Object> payloads) {
        viewHolder.bind(item.getCollectionId(),
                        item.getCollectionName(),
                        item.getExtraCount(),
                        item.getRelations(),
                        item.getCollections());
    }

    /**
     * Keeps the ItemCarouselView both as the row's itemView and as a typed field, so bind can call
     * it without a cast.
     */
    static class CarouselBodyViewHolder extends RecyclerView.ViewHolder {
        private final ItemCarouselView carouselView;

        CarouselBodyViewHolder(final ItemCarouselView itemView) {
            super(itemView);
            carouselView = itemView;
        }

        void bind(final String followModelId,
                  final String followModelName,
                  final int extraCount,
                  final List<RelationModel> relationModels,
                  final List<ItemCollection> itemCollections) {
            carouselView.setCarouselItems(followModelId,
                                          followModelName,
                                          extraCount,
                                          relationModels,
                                          itemCollections);
        }
    }
}
