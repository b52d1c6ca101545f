/*
 * Models one typed relation of a content item, holding a primary type, an optional secondary type
 * and the related item itself. FinderUtils.findIn uses the nested RelationFilter to keep the
 * relations a ModuleFilter selects, and because the filter is also a Comparator, it sorts the
 * matches by it too. The Deserializer builds relations from JSON. It reads the content's type and
 * format to choose a concrete TrevorItem subclass, then hands the content object to Gson to parse.
 */
package bbc.mobile.news.v3.model.content;

import bbc.mobile.news.v3.common.layout.model.ModuleFilter;
import bbc.mobile.news.v3.common.util.ArrayUtils;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.model.filter.Predicate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Comparator;

public class RelationModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The related item, filled in by the deserializer as the subclass chosen from the content's
	 * type; null for relations built from the two-argument constructor.
	 */
	private TrevorItem mContent;
	private String mPrimaryType;
	private String mSecondaryType;

	public RelationModel() {
	}

	public RelationModel(String primaryType, String secondaryType) {
		mPrimaryType = primaryType;
		mSecondaryType = secondaryType;
	}

	public RelationModel(String primaryType, String secondaryType, TrevorItem content) {
		mPrimaryType = primaryType;
		mSecondaryType = secondaryType;
		mContent = content;
	}

	public String getPrimaryType() {
		return mPrimaryType;
	}

	public String getSecondaryType() {
		return mSecondaryType;
	}

	public TrevorItem getContent() {
		return mContent;
	}

	public void setPrimaryType(String mPrimaryType) {
		this.mPrimaryType = mPrimaryType;
	}

	public void setSecondaryType(String mSecondaryType) {
		this.mSecondaryType = mSecondaryType;
	}

	public void setContent(TrevorItem mContent) {
		this.mContent = mContent;
	}

	@Override
	public String toString() {
		// Leaves out the content, so two relations with the same types print identically.
		return String.format("Primary type: %s, Secondary type: %s", mPrimaryType, mSecondaryType);
	}

	/**
	 * Selects relations and orders the selected ones, both driven by the same ModuleFilter.
	 */
	public static class RelationFilter implements Predicate<RelationModel>, Comparator<RelationModel> {
		private ModuleFilter mFilter;

		public RelationFilter(ModuleFilter filter) {
			mFilter = filter;
		}

		@Override
		public boolean apply(RelationModel relation) {
			// A null relation or a null filter rejects the element, so a missing filter selects
			// nothing at all.
			if (relation == null) {
				return false;
			}

			if (mFilter == null) {
				return false;
			}

			boolean primaryReturn = Utils.anyStartsWith(mFilter.getPrimary(), relation.mPrimaryType);
			// The starting value never survives, since both branches below overwrite it; strict
			// filters use exact equality for the secondary type and the others use
			// Utils.anyStartsWith.
			boolean secondaryReturn = true;
			if (mFilter.isStrictMatch()) {
				secondaryReturn = Utils.anyEqual(mFilter.getSecondary(), relation.mSecondaryType);
			} else {
				secondaryReturn = Utils.anyStartsWith(mFilter.getSecondary(), relation.mSecondaryType);
			}

			return primaryReturn && secondaryReturn;
		}

		@Override
		public int compare(RelationModel lhs, RelationModel rhs) {
			// Orders relations by where their secondary type sits in the filter's secondary list,
			// so a filter listing [a, b] puts relations of type a before those of type b.
			return ArrayUtils.indexOf(mFilter.getSecondary(), lhs.getSecondaryType()).compareTo(ArrayUtils.indexOf(mFilter.getSecondary(), rhs.getSecondaryType()));
		}
	}

	public static class Deserializer implements JsonDeserializer<RelationModel> {
		@Override
		public RelationModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

			JsonObject jsonRelation = json.getAsJsonObject();

			RelationModel relation = new RelationModel();
			// primaryType is read unconditionally, while secondaryType is optional and stays null
			// when the key is absent.
			relation.mPrimaryType = jsonRelation.get("primaryType").getAsString();

			if (jsonRelation.has("secondaryType")) {
				relation.mSecondaryType = jsonRelation.get("secondaryType").getAsString();
			}

			String contentType = null;
			String contentFormat = null;
			Class<?> contentClazz = null;

			// Both type and format come from the nested content object, not the relation itself;
			// either may be missing and then stays null.
			if (jsonRelation.get("content").getAsJsonObject().has("type")) {
				contentType = jsonRelation.get("content").getAsJsonObject().get("type").getAsString();
			}

			if (jsonRelation.get("content").getAsJsonObject().has("format")) {
				contentFormat = jsonRelation.get("content").getAsJsonObject().get("format").getAsString();
			}

			// If there is no content type at all then this is a mal-formed relation and we will not add it
			if (contentType == null) {
				// A null result rather than an exception, so the caller receives a null entry for
				// this relation.
				return null;
			} else {
				switch (contentType) {
					case "bbc.mobile.news.item":
						// The same item type splits on format: an item whose format equals the
						// commentary format becomes an ItemComment, while any other format or none
						// becomes an ItemStory.
						if (contentFormat != null && contentFormat.equals(ItemContentFormat.Commentary.getFormat()))
							contentClazz = ItemComment.class;
						else
							contentClazz = ItemStory.class;
						break;
					case "bbc.mobile.news.collection":
						contentClazz = ItemCollection.class;
						break;
					case "bbc.mobile.news.image":
						contentClazz = ItemImage.class;
						break;
					case "bbc.mobile.news.video":
						contentClazz = ItemVideo.class;
						break;
					case "bbc.mobile.news.live_event":
						contentClazz = ItemLiveEvent.class;
						break;
					case "bbc.mobile.news.live_event_ext":
						contentClazz = ItemLiveEventExt.class;
						break;
					case "bbc.mobile.news.person":
						contentClazz = ItemPerson.class;
						break;
					case "bbc.mobile.news.byline":
						contentClazz = ItemByline.class;
						break;
					case "bbc.mobile.news.audio":
						contentClazz = ItemAudio.class;
						break;
					case "bbc.mobile.news.commentary":
						contentClazz = ItemComment.class;
						break;
				}
			}

			// Type strings matching no case reach here with no class chosen and are dropped the
			// same way as a missing type.
			if (contentClazz == null) {
				// This is a mal-formed relation and we will not add it
				return null;
			} else {
				// Delegating to the context lets Gson apply whatever handling is registered for
				// the chosen subclass.
				relation.mContent = context.deserialize(jsonRelation.get("content"), contentClazz);
			}

			return relation;
		}
	}
}
