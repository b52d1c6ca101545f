/*
 * Person model with a name, a function and a thumbnail URL, used for contributors and bylines.
 */
package bbc.mobile.news.v3.model.content;

import java.io.Serializable;

public class ItemPerson
	extends TrevorItem
	implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String mName;
	private String mFunction;
	private String mThumbnailUrl;

  /**
   * Name-only constructor, used for the merged "A, B, C" contributor, which leaves function and
   * thumbnail null.
   */
  public ItemPerson(String name) {
    mName = name;
  }

	public ItemPerson(String name, String function, String url)
	{
		mName = name;
		mFunction = function;
		mThumbnailUrl = url;
	}

  public ItemPerson() {

  }
	
	public String getName()
	{
		return mName;
	}
	
	public String getFunction()
	{
		return mFunction;
	}
	
	public String getThumbImageUrl()
	{
		return mThumbnailUrl;
	}
}
