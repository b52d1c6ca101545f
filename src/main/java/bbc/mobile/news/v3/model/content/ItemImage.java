package bbc.mobile.news.v3.model.content;

import java.io.Serializable;

public class ItemImage
	extends TrevorItem
	implements Serializable
{
	private static final long serialVersionUID = 1L;

  protected String mCopyrightHolder;
  protected String mPositionHint;
  protected String mCaption;
  protected String mAltText;
  protected String mShareUrl;

  protected int mWidth;
  protected int mHeight;

  private String mFullUrl;
  /**
   * Set from the include's position when an image is built from an include, and otherwise left at
   * 0.
   */
  private int mPosition;

  public ItemImage() {

  }

  public ItemImage(int width, int height)
  {
    mWidth = width;
    mHeight = height;
  }

	public int getWidth()
	{
		return mWidth;
	}

	public int getHeight()
	{
		return mHeight;
	}

  public String getPositionHint()
  {
    return mPositionHint;
  }

  public String getAltText()
  {
    return mAltText;
  }

  public String getCaption()
  {
    return mCaption;
  }

  public String getCopyrightHolder()
  {
    return mCopyrightHolder;
  }

  public String getShareUrl()
  {
    return mShareUrl;
  }

  public void setPosition(int positition) {
    this.mPosition = positition;
  }

  public int getPosition() {
    return mPosition;
  }

  public String getFullUrl() {
    return mFullUrl;
  }

  public void setFullUrl(String fullUrl) {
    mFullUrl = fullUrl;
  }
}
