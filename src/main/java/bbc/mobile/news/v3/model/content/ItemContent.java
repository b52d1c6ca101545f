/*
 * Abstract base for content items: it stores format, names, summaries, body, iStats data,
 * advertising flag, ETag, share URL and site, and answers relation lookups such as media, images,
 * contributors, related stories and the homed collection by passing the mRelations list to
 * ItemFilterer. setHomedSection edits or adds the homed collection relation in place. The nested
 * Gson Deserializer picks the concrete subclass from the JSON type and format fields, then lets
 * Gson fill that subclass.
 */
package bbc.mobile.news.v3.model.content;

import android.support.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * Base class for top level content items with a format.
 */
public abstract class ItemContent extends TrevorItem {
	/**
	 * Serial version for Java serialization; changing it makes previously serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 2L;
    /**
     * Keys into mIStatsLabels, read by the iStats getters below.
     */
    private static final String ISTATS_LABEL_ASSET_ID = "cps_asset_id";
    private static final String ISTATS_LABEL_BY_NATION = "by_nation";
    /*
     * Key of the page type value within the iStats labels.
     */
    protected static final String ISTATS_LABEL_PAGE_TYPE = "page_type";


    private ItemContentFormat mFormat;
	private String mName;
	private String mSummary;
	private String mShortName;
	private long mLastUpdated;
	private String mIStatsCounter;
    /**
     * Label map keyed by the ISTATS_LABEL constants; it may be null, which each getter treats as
     * no value.
     */
    protected HashMap<String, String> mIStatsLabels;
	private String mBody;
	private String mNameOverride;
	private String mSummaryOverride;
	protected boolean mAllowAdvertising;
	private String mETag;
	private String mShareUrl;
	private String mSite;


	public ItemContentFormat getFormat() {
		return mFormat;
	}

	public String getName() {
        // Never returns null: a missing name becomes the empty string, unlike getSummary and the
        // other getters.
        return mName != null ? mName : "";
    }

	public String getSummary() {
		return mSummary;
	}

	public String getShortName() {
		return mShortName;
	}

	public long getLastUpdated() {
		return mLastUpdated;
	}

    @Nullable
	public String getIStatsCounterName() {
		return mIStatsCounter;
	}

	public String getBody() {
		return mBody;
	}

	public String getOverriddenName() {
		return mNameOverride;
	}

	public String getOverriddenSummary() {
		return mSummaryOverride;
	}

	public boolean getAllowAdvertising() {
		return mAllowAdvertising;
	}

	public String getETag() {
		return mETag;
	}

	/**
	 * Each iStats getter returns null when the label map is absent or lacks the key.
	 */
	public String getIStatsPageType() {
		return mIStatsLabels != null ? mIStatsLabels.get(ISTATS_LABEL_PAGE_TYPE) : null;
	}

    public String getIStatsByNation() {
        return mIStatsLabels != null ? mIStatsLabels.get(ISTATS_LABEL_BY_NATION) : null;
    }

    public String getIStatsAssetId() {
        return mIStatsLabels != null ? mIStatsLabels.get(ISTATS_LABEL_ASSET_ID) : null;
    }

	public String getShareUrl() {
		return mShareUrl;
	}

    @Nullable
	public ItemCollection getHomedCollection() {
		return ItemFilterer.getHomedCollection(mRelations);
	}

	public String getSite() {
		return mSite;
	}

	public void setFormat(ItemContentFormat format) {
		mFormat = format;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setSummary(String summary) {
		mSummary = summary;
	}

	public void setBody(String body) {
		mBody = body;
	}

	public ItemMedia getMediaForId(String id) {
        return ItemFilterer.getMediaForId(id, mRelations);
	}

	public ItemImage getImageForId(String id) {
		return ItemFilterer.getImageForId(id, mRelations);
	}

	public ItemVideo getFirstPrimaryLiveEventVideo() {
		return ItemFilterer.getFirstPrimaryLiveEventVideo(mRelations);
	}

	/**
	 * Video wins over audio: the audio lookup runs only when the video lookup returns null.
	 */
	public ItemMedia getFirstPrimaryMedia() {
		ItemMedia model = getFirstPrimaryVideo();
		if(model == null){
			model = getFirstPrimaryAudio();
		}
		return model;
	}

	public ItemVideo getFirstPrimaryVideo() {
		// The cast expects the filterer to return an ItemVideo for this internal type; any other
		// ItemMedia subtype would throw ClassCastException.
		return (ItemVideo)getFirstPrimaryMedia("bbc.mobile.news.video");
	}

	public ItemAudio getFirstPrimaryAudio() {
		return (ItemAudio)getFirstPrimaryMedia("bbc.mobile.news.audio");
	}

	private ItemMedia getFirstPrimaryMedia(String internalType) {
		return ItemFilterer.getFirstPrimaryMedia(internalType, mRelations);
	}

	public ItemImage getIndexImage() {
		return ItemFilterer.getIndexImage(mRelations);
	}

	public ItemImage getNewstreamImage() {
		return ItemFilterer.getNewstreamImage(mRelations);
	}

	public ItemPerson getContributor() {
		return ItemFilterer.getContributor(mRelations);
	}

	public List<ItemPerson> getPrimaryContributors() {
		return ItemFilterer.getPrimaryContributors(mRelations);
	}

	public List<ItemImage> getPictureGalleryImages() {
        return ItemFilterer.getPictureGalleryImages(mRelations);
	}

	public ItemContent[] getRelatedStories() {
        return ItemFilterer.getRelatedStories(mRelations);
	}

	public ItemContent[] getReadMores() {
        return ItemFilterer.getReadMores(mRelations);
    }

    public ItemContent[] getRelatedAV() {
        return ItemFilterer.getRelatedAV(mRelations);
    }

    public ItemImage[] getArticleImages() {
        return ItemFilterer.getArticleImages(mRelations);
	}

	public List<ItemCollection> getRelatedTopics() {
        return ItemFilterer.getRelatedTopics(mRelations);
	}

    public ItemImage getHeroImage() {
        return ItemFilterer.getHeroImage(mRelations);
    }

	/**
	 * Renames and re-identifies the existing homed collection in place; otherwise it appends a new
	 * collection relation in the home_section group that carries the name and id. That branch
	 * needs mRelations to be non-null.
	 */
	public void setHomedSection(String name, String id) {
		ItemContent homedSection = getHomedCollection();
		if (homedSection != null) {
			homedSection.setName(name);
			homedSection.setId(id);
		} else {
			// content doesn't have a homed collection so create it.
			RelationModel relationModel = new RelationModel("bbc.mobile.news.collection", "bbc.mobile.news.home_section");
			ItemCollection itemCollection = new ItemCollection();
			relationModel.setContent(itemCollection);
			itemCollection.setName(name);
			itemCollection.setId(id);
			mRelations.add(relationModel);
		}
	}

    /**
     * Routes by the JSON type field: the live_event and item types become ItemLiveEvent when
     * format equals the LiveEvent format string, and ItemStory otherwise; collection becomes
     * ItemCollection; live_event_ext becomes ItemLiveEventExt. Any other type, or no type at all,
     * falls back to ItemStory.
     */
    public static class Deserializer implements JsonDeserializer<ItemContent> {

        @Override
        public ItemContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Gson throws IllegalStateException here if the element is not a JSON object.
            JsonObject jsonContent =json.getAsJsonObject();
            if (jsonContent.has("type")) {
                String type = jsonContent.get("type").getAsString();
                if (("bbc.mobile.news.live_event".equals(type) || "bbc.mobile.news.item".equals(type))) {
                    // Example: type bbc.mobile.news.item with format
                    // bbc.mobile.news.format.liveevent yields ItemLiveEvent, while the same type
                    // with a textual format or no format yields ItemStory.
                    if (jsonContent.has("format") && ItemContentFormat.LiveEvent.getFormat().equals(jsonContent.get("format").getAsString())) {
                        return context.deserialize(json, ItemLiveEvent.class);
                    } else {
                        return context.deserialize(json, ItemStory.class);
                    }
                } else if ("bbc.mobile.news.collection".equals(type)) {
                    return context.deserialize(json, ItemCollection.class);
                } else if ("bbc.mobile.news.live_event_ext".equals(type)) {
                    return context.deserialize(json, ItemLiveEventExt.class);
                }
            }

            return context.deserialize(json, ItemStory.class);
        }
    }
}
