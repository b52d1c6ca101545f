/*
 * Holds the outcome of a location lookup: either a list of location matches or a list of location
 * details. The nested Deserializer sets at most one of the two lists, depending on the JSON
 * layout, so callers need to check which one is non-null.
 */
package bbc.mobile.news.v3.model.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class LocationResults
{
	private List<LocationItem> mResults;
	private List<LocationDetail> mDetails;

	public List<LocationItem> getResults()
	{
		return mResults;
	}

	public List<LocationDetail> getDetails()
	{
		return mDetails;
	}

	public static class Deserializer
			implements JsonDeserializer<LocationResults> {
		/**
		 * Follows the path response.results.results to an array of LocationItem, or
		 * response.details to an array of LocationDetail. Returns null when response is missing,
		 * when neither branch matches, or when response.results exists but has no inner results
		 * array. In that last case details is not checked, because the branches are exclusive.
		 */
		@Override
		public LocationResults deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
				throws JsonParseException {
			LocationResults result = null;
			Type type = null;
			JsonObject jsonContent = json.getAsJsonObject();
			if (jsonContent.has("response")) {
				jsonContent = jsonContent.getAsJsonObject("response");
				if (jsonContent.has("results")) {
					jsonContent = jsonContent.getAsJsonObject("results");
					if (jsonContent.has("results")) {
						JsonArray jsonArray = jsonContent.getAsJsonArray("results");
						result = new LocationResults();
						type = new TypeToken<Collection<LocationItem>>() {
						}.getType();
						// The TypeToken keeps the generic element type so that the context can
						// build LocationItem objects rather than untyped maps.
						result.mResults = context.deserialize(jsonArray, type);
					}
				} else if (jsonContent.has("details")) {
					JsonArray jsonArray = jsonContent.getAsJsonArray("details");
					result = new LocationResults();
					type = new TypeToken<Collection<LocationDetail>>() {
					}.getType();
					result.mDetails = context.deserialize(jsonArray, type);
				}
			}
			return result;
		}
	}

	/************
	 * Mappings *
	 ************/
	public static class LocationItem
	{
		private String mId;
		private String mContainer;
		private String mLanguage;
		private String mName;
		private boolean mIsWithinContext;
		private float mDistance;

		public String getId()
		{
			return mId;
		}

		public String getContainer()
		{
			return mContainer;
		}

		public float getDistance()
		{
			return mDistance;
		}

		public String getLanguage()
		{
			return mLanguage;
		}

		public String getName()
		{
			return mName;
		}

		public boolean isWithinContext()
		{
			return mIsWithinContext;
		}
	}

	public static class LocationDetail
	{
		private String mDetailType;
		private String mExternalId;
		private Data mData;
		private int mDistance;

		public String getDetailType() { return mDetailType; }
		public String getExternalId() { return mExternalId; }
		/**
		 * Name and language come from the nested Data object, and both return null when it was
		 * absent in the JSON.
		 */
		public String getName() { return mData == null ? null : mData.mName; }
		public int getDistance() { return mDistance; }
		public String getLanguage() { return mData == null ? null : mData.mLanguage; }

		public static class Data {
			public String mName;
			public String mLanguage;
		}
	}
}
