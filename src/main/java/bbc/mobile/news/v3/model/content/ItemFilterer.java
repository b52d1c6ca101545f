/*
 * Picks items out of a content item's relation list by relation type and placement, and casts what
 * it finds to the model type each caller expects. The two filter overloads do all the selection,
 * and every getter builds a RelationFilter from a type string and a placement string, then passes
 * it to filter. Some getters build on others: getReadMores and getRelatedAV split the result of
 * getRelatedStories, getRelatedTopics puts the result of getHomedCollection first, and
 * getNewstreamImage falls back to getIndexImage. All methods are static and keep no state.
 * sortByTime orders the contents of a collection newest first using CustomComparator.
 */
package bbc.mobile.news.v3.model.content;

import bbc.mobile.news.v3.common.util.InternalTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This class is specifically to abstract away the filtering logic for grouping items into predetermined groups. The fields are effectively
 * statically typed, so if you need something new, then add it here and provide use cases.
 */
public class ItemFilterer
{
    /**
     * Returns null only when relations is null; otherwise it returns a new list, possibly empty,
     * of the relations the filter accepts, in input order, which is why callers check for both
     * null and size.
     */
    public static List<RelationModel> filter(TrevorItem.RelationFilter filter, List<RelationModel> relations)
    {
        List<RelationModel> filteredRelations = null;
        if (relations != null)
        {
            filteredRelations = new ArrayList<RelationModel>();
            for(RelationModel rel : relations)
            {
                if (filter.filter(rel))
                    filteredRelations.add(rel);
            }
        }
        return filteredRelations;
    }

    /**
     * Works like the list overload but reads the collection's own relations, returning null when
     * either the collection or its relation list is null.
     */
    public static List<RelationModel> filter(TrevorItem.RelationFilter filter, ItemCollection item)
    {
        List<RelationModel> filteredRelations = null;
        if (item != null && item.getRelations() != null)
        {
            filteredRelations = new ArrayList<RelationModel>();
            for(RelationModel rel : item.getRelations())
            {
                if (filter.filter(rel))
                    filteredRelations.add(rel);
            }
        }
        return filteredRelations;
    }

    /**
     * Builds the article image sequence with all primary-placement images first and body-placement
     * images after them, each group in relation order. An image counts only if its content is an
     * ItemImage taller than 10, so a height of 10 or less is dropped. Non-clickable includes in
     * the body are turned into images through toItemImage.
     */
    public static ItemImage[] getArticleImages(ArrayList<RelationModel> relations)
    {
        List<RelationModel> primary = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.primary"), relations);
        List<RelationModel> body = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.body"), relations);

        ArrayList<ItemImage> images = new ArrayList<ItemImage>();
        if (primary != null && primary.size() > 0)
        {
            // Filtering out icons etc.
            for (RelationModel mod : primary)
                if (mod.getContent() instanceof ItemImage && ((ItemImage) mod.getContent()).getHeight() > 10)
                    images.add((ItemImage) mod.getContent());
        }

        if (body != null && body.size() > 0)
        {
            // Filtering out icons etc.
            for (RelationModel mod : body) {
                if (mod.getContent() instanceof ItemImage && ((ItemImage) mod.getContent()).getHeight() > 10) {
                    images.add((ItemImage) mod.getContent());
                }
                else if (mod.getContent() instanceof ItemInclude && !((ItemInclude) mod.getContent()).isClickable())
                {
                    // An include goes in at its own position in the list built so far. A
                    // position past the current size puts it at the end.
                    int pos = ((ItemInclude) mod.getContent()).getPosition();
                    // Example: with [P, B1, B2] collected, an include at position 1 gives [P, I,
                    // B1, B2], and a body image that comes later is still appended after B2.
                    images.add(Math.min(pos, images.size()), ((ItemInclude) mod.getContent()).toItemImage());
                }
            }
        }

        // Returns an empty array, never null, when no image qualifies.
        return images.toArray(new ItemImage[images.size()]);
    }

    /**
     * Unlike the array getters, this returns null rather than an empty list when there are no
     * photo-gallery relations.
     */
    public static List<ItemImage> getPictureGalleryImages(ArrayList<RelationModel> relations)
    {
        List<RelationModel> gallery = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.photogallery"), relations);

        ArrayList<ItemImage> images = null;
        if (gallery != null && gallery.size() > 0)
        {
            images = new ArrayList<ItemImage>();
            for (RelationModel mod : gallery)
                images.add((ItemImage) mod.getContent());
        }

        return images;
    }

    /**
     * Concatenates grouped-asset items and then see-also items, each in relation order, without
     * removing duplicates, and returns an empty array when neither group is present.
     */
    public static ItemContent[] getRelatedStories(ArrayList<RelationModel> relations)
    {
        List<RelationModel> related = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", "bbc.mobile.news.group.grouped-assets"), relations);

        ArrayList<ItemContent> items = new ArrayList<ItemContent>();
        if (related!= null && related.size() > 0)
        {
            for (RelationModel mod : related)
                items.add((ItemContent) mod.getContent());
        }

        // Reuses the same variable for the second group, so the see-also items always follow the
        // grouped assets.
        related = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", "bbc.mobile.news.group.see-alsos"), relations);

        if (related!= null && related.size() > 0)
        {
            for (RelationModel mod : related)
                items.add((ItemContent) mod.getContent());
        }

        return items.toArray(new ItemContent[items.size()]);
    }

    /**
     * Keeps the related stories whose format InternalTypes does not count as media, in the same
     * order. It is the complement of getRelatedAV, so each related story lands in exactly one of
     * the two results.
     */
    public static ItemContent[] getReadMores(ArrayList<RelationModel> relations)
    {
        // The array is copied into an ArrayList because a list from Arrays.asList is fixed-size,
        // and removing through its iterator would throw UnsupportedOperationException.
        ArrayList<ItemContent> result = new ArrayList(Arrays.asList(getRelatedStories(relations)));
        Iterator<ItemContent> manipularor = result.iterator();
        while (manipularor.hasNext())
        {
            ItemContent next = manipularor.next();
            if (InternalTypes.isMediaFormat(next.getFormat()))
            {
                manipularor.remove();
            }
        }
        return result.toArray(new ItemContent[result.size()]);
    }

    /**
     * Keeps only the related stories whose format counts as media, the opposite of getReadMores.
     */
    public static ItemContent[] getRelatedAV(ArrayList<RelationModel> relations)
    {
        ArrayList<ItemContent> result = new ArrayList(Arrays.asList(getRelatedStories(relations)));
        Iterator<ItemContent> manipularor = result.iterator();
        while (manipularor.hasNext())
        {
            ItemContent next = manipularor.next();
            if (!InternalTypes.isMediaFormat(next.getFormat()))
            {
                manipularor.remove();
            }
        }
        return result.toArray(new ItemContent[result.size()]);
    }

    /**
     * Returns the topic collections with the home section, if any, moved to the front, and any
     * other entry sharing its name removed.
     */
    public static List<ItemCollection> getRelatedTopics(ArrayList<RelationModel> relations)
    {
        List<RelationModel> related = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.collection", "bbc.mobile.news.topic"), relations);

        ArrayList<ItemCollection> items = new ArrayList<ItemCollection>();
        if (related!= null && related.size() > 0)
        {
            for (RelationModel mod : related)
                items.add((ItemCollection) mod.getContent());
        }

        ItemCollection homedSection = getHomedCollection(relations);
        if (homedSection != null)
        {
            items.add(0, homedSection);
            Iterator<ItemCollection> manipularor = items.iterator();
            // Skips index 0 so the inserted home section is not compared with itself. Example:
            // topics [A, B] with home section B become [B, A, B] and then [B, A].
            manipularor.next();
            while(manipularor.hasNext())
            {
                ItemCollection next = manipularor.next();;
                if (next.getName().equals(homedSection.getName()))
                {
                    manipularor.remove();
                }
            }
        }

        return items;
    }

    /**
     * Only the first home-section relation is used and any later ones are ignored; returns null
     * when there is none.
     */
    public static ItemCollection getHomedCollection(ArrayList<RelationModel> relations)
    {
        List<RelationModel> related = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.collection", "bbc.mobile.news.home_section"), relations);

        ItemCollection result = null;
        if (related!= null && related.size() > 0)
        {
            result = (ItemCollection) related.get(0).getContent();
        }

        return result;
    }

    /**
     * First hero-placement image, or null when there is none.
     */
    public static ItemImage getHeroImage(ArrayList<RelationModel> relations)
    {
        List<RelationModel> image = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.hero"), relations);

        ItemImage result = null;
        if (image != null && image.size() > 0)
        {
            result = (ItemImage) image.get(0).getContent();
        }

        return result;
    }

    /**
     * The filter is built with a null placement. The method returns null when nothing matches,
     * otherwise the people in relation order.
     */
    public static List<ItemPerson> getPrimaryContributors(ArrayList<RelationModel> relations)
    {
        List<RelationModel> contributors = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.person", null), relations);

        ArrayList<ItemPerson> result = null;
        if (contributors != null && contributors.size() > 0)
        {
            result = new ArrayList<ItemPerson>();
            for (RelationModel mod : contributors)
            {
                result.add((ItemPerson)mod.getContent());
            }
        }

        return result;
    }

    /**
     * Picks a single display person. A byline relation wins if present. Without one, a single
     * person relation is returned as is, and several people are merged into one person whose name
     * lists them all.
     */
    public static ItemPerson getContributor(ArrayList<RelationModel> relations)
    {
        List<RelationModel> contributors = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.person", "bbc.mobile.news.byline"), relations);
        List<RelationModel> byline = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.byline", "bbc.mobile.news.byline"), relations);

        ItemPerson result = null;
        if (byline != null && byline.size() > 0)
        {
            result = (ItemPerson) byline.get(0).getContent();
            // The thumbnail is borrowed only when there is exactly one byline-placement person;
            // with two or more, the byline person is returned unchanged.
            if (contributors != null && contributors.size() == 1)
            {
                // we have an image
                ItemPerson person = (ItemPerson) contributors.get(0).getContent();
                // Builds a new person with the byline's name and function and the contributor's
                // thumbnail URL, leaving the shared byline object untouched.
                result = new ItemPerson(result.getName(), result.getFunction(), person.getThumbImageUrl());
            }
        }
        else if (contributors != null && contributors.size() > 0)
        {
            if (contributors.size() == 1)
            {
                result = (ItemPerson) contributors.get(0).getContent();
            }
            else
            {
                // Example: people named A, B and C give the name "A, B, C". The single-name
                // constructor leaves function and thumbnail null.
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < contributors.size(); i++)
                {
                    if (i != 0)
                        b.append(", ");

                    ItemPerson p = (ItemPerson) contributors.get(i).getContent();
                    b.append(p.getName());
                }
                result = new ItemPerson(b.toString());
            }
        }

        return result;
    }

    /**
     * Uses the first body-placement image, and falls back to the index image only when there is no
     * body image, so the result can still be null.
     */
    public static ItemImage getNewstreamImage(ArrayList<RelationModel> relations)
    {
        List<RelationModel> image = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.body"), relations);

        ItemImage result = null;
        if (image != null && image.size() > 0)
        {
            result = (ItemImage) image.get(0).getContent();
        }
        else
        {
            result = getIndexImage(relations);
        }

        return result;
    }

    public static ItemImage getIndexImage(ArrayList<RelationModel> relations)
    {
        List<RelationModel> image = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.index"), relations);

        ItemImage result = null;
        if (image != null && image.size() > 0)
        {
            result = (ItemImage) image.get(0).getContent();
        }

        return result;
    }

    /**
     * The caller supplies the relation type, and the placement is fixed to primary. Returns the
     * first match, or null.
     */
    public static ItemMedia getFirstPrimaryMedia(String internalType, ArrayList<RelationModel> relations)
    {
        List<RelationModel> media = ItemFilterer.filter(new TrevorItem.RelationFilter(internalType, "bbc.mobile.news.placement.primary"), relations);

        ItemMedia result = null;
        if (media != null && media.size() > 0)
        {
            result = (ItemMedia) media.get(0).getContent();
        }

        return result;
    }

    /**
     * Returns the first live-event-placement video that has a non-null id and is available,
     * skipping earlier ones that fail either test; returns null when none passes.
     */
    public static ItemVideo getFirstPrimaryLiveEventVideo(ArrayList<RelationModel> relations)
    {
        List<RelationModel> appropriate = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.video", "bbc.mobile.news.placement.lmp"), relations);

        if (appropriate != null && appropriate.size() > 0)
        {
            for (RelationModel r : appropriate) {
                ItemVideo video = (ItemVideo)r.getContent();
                // getIsAvailable maps a missing flag to false, so videos without the field are
                // skipped.
                if (video.getId() != null && video.getIsAvailable()) {
                    return video;
                }
            }
        }

        return null;
    }

    /**
     * Searches body-placement images before primary ones, so an id present in both returns the
     * body image; returns null when neither has it.
     */
    public static ItemImage getImageForId(String id, ArrayList<RelationModel> relations)
    {
        List<RelationModel> media = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.body"), relations);

        if (media != null && media.size() > 0)
        {
            for (RelationModel r : media) {
                if (r.getContent().getId().equals(id)) {
                    return (ItemImage) r.getContent();
                }
            }
        }

        media = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.primary"), relations);

        if (media != null && media.size() > 0)
        {
            for (RelationModel r : media) {
                if (r.getContent().getId().equals(id)) {
                    return (ItemImage)r.getContent();
                }
            }
        }

        return null;
    }

    /**
     * Looks through video relations first and then audio relations, both with a null placement,
     * returning the first content whose id equals the given one.
     */
    public static ItemMedia getMediaForId(String id, ArrayList<RelationModel> relations)
    {
        List<RelationModel> media = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.video", null), relations);

        ItemMedia result = null;
        if (media != null && media.size() > 0)
        {
            for (RelationModel r : media) {
                if (r.getContent().getId().equals(id)) {
                    return (ItemVideo) r.getContent();
                }
            }
        }

        media = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.audio", null), relations);

        if (media != null && media.size() > 0)
        {
            for (RelationModel r : media) {
                if (r.getContent().getId().equals(id)) {
                    return (ItemAudio) r.getContent();
                }
            }
        }

        return result;
    }

    /**
     * Sorts newest first by comparing o2 to o1. Example: lastUpdated values 100 and 200 are
     * ordered 200 then 100.
     */
    public static class CustomComparator implements Comparator<ItemContent> {
        @Override
        public int compare(ItemContent o1, ItemContent o2) {
            return Long.valueOf(o2.getLastUpdated()).compareTo(Long.valueOf(o1.getLastUpdated()));
        }
    }

    /**
     * Returns null for a null collection. Otherwise it reads the collection's mRelations field
     * directly, casts each content to ItemContent and returns a new list sorted newest first.
     */
    public static ArrayList<ItemContent> sortByTime(ItemCollection content){
        ArrayList<ItemContent> arr=null;
        if(content==null)
            return arr;
       arr = new ArrayList<>();
        for(RelationModel item:content.mRelations){
            arr.add((ItemContent) item.getContent());
        }
        Collections.sort(arr,new CustomComparator());
            return arr;
        }
    }
