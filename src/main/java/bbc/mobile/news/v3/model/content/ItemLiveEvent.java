/*
 * A live-event item with key points, a commentary id and a live flag; its commentary entries are
 * read from its own relations.
 */
package bbc.mobile.news.v3.model.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemLiveEvent
	extends ItemContent
	implements Serializable
{
	private static final long serialVersionUID = 1L;

	private List<String> mKeyPoints;
	private String mCommentaryId;
	private boolean mIsLive;
	
	public String getCommentaryId()
	{
		return mCommentaryId;
	}
	
	public boolean isLive()
	{
		return mIsLive;
	}
	
	public List<String> getKeyPoints()
	{
		return mKeyPoints;
	}
	
	/**
	 * Collects the content of the commentary relations, with a null placement, returned by the
	 * inherited filter, as ItemComment objects in relation order; returns an empty array when
	 * there are none.
	 */
	public ItemComment[] getCommentary()
	{
		List<RelationModel> comments = filter(new TrevorItem.RelationFilter("bbc.mobile.news.commentary", null));

    ArrayList<ItemComment> items = new ArrayList<ItemComment>();
    if (comments!= null && comments.size() > 0)
    {
      for (RelationModel mod : comments)
        items.add((ItemComment) mod.getContent());
    }

		return items.toArray(new ItemComment[items.size()]);
	}
}
