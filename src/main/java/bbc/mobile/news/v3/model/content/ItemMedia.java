/*
 * Base class for audio and video items. It holds duration, caption, guidance, external id, aspect
 * ratio and availability, and works out a poster image from several sources.
 */
package bbc.mobile.news.v3.model.content;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public abstract class ItemMedia
	extends TrevorItem
	implements Serializable
{
	private static final long serialVersionUID = 1L;

	private long mDuration;
	private String mCaption;
	private String mGuidance;
  private String mExternalId;
  /**
   * Gson maps the JSON key aspect_ratio to this field.
   */
  @SerializedName( "aspect_ratio" )
  private String mAspectRatio;
  private Boolean mIsAvailable;
  private Boolean mIsLive;
  /**
   * Transient, so both Java serialization and Gson's default settings skip it; it has to be set
   * again after the object is restored.
   */
  private transient String mParentId;

	private String mIChefUrl;
	
	private transient ItemImage mPosterImage;
	
	public long getDuration()
	{
		return mDuration;
	}
	
	public String getCaption()
	{
		return mCaption;
	}
	
	public String getGuidance()
	{
		return mGuidance;
	}

  public String getExternalId() {
    return mExternalId;
  }

  @Nullable
  public String getAspectRatio() {
    return mAspectRatio;
  }

  /**
   * A null flag is reported as false, so media without the field count as unavailable.
   */
  public Boolean getIsAvailable() {
    return mIsAvailable == null ? false : mIsAvailable;
  }

  public Boolean isLive() {
    return mIsLive == null ? false : mIsLive;
  }
	
	/**
	 * Checks sources in a fixed order: an image set explicitly, then an image whose id is the
	 * stored URL string, then the first poster-placement image relation. Only the first is stored,
	 * so the other two paths build or look up the image again on every call.
	 */
	public ItemImage getPosterImage()
	{
		if (mPosterImage != null)
		{
			return mPosterImage;
		}
		else if (mIChefUrl != null)
		{
			ItemImage image = new ItemImage();
			image.setId(mIChefUrl);
			return image;
		}
		else if (getRelations() != null)
		{
			List<RelationModel> images = filter(new RelationFilter("bbc.mobile.news.image", "bbc.mobile.news.placement.poster"));

			if (images != null && images.size() > 0)
				return (ItemImage) images.get(0).getContent();
		}
		
		return null;
	}

  public void setPosterImage(ItemImage img)
  {
    mPosterImage = img;
  }

  public String getParentId() {
    return mParentId;
  }

  public void setParentId(String id) {
    mParentId = id;
  }

  public void setCaption(String caption) {
    mCaption = caption;
  }
}
