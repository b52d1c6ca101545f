/*
 * Carries the result of slicing text: the text runs, the view holders keyed by paragraph index,
 * and the total height and width. The one-argument constructor instead builds a marker of a given
 * kind, such as an advert slot, with no runs or holders and zero size.
 */
package bbc.mobile.news.v3.text;

import java.util.HashMap;
import java.util.List;

public class TextMeasureSpec {
  private Type type;
  private float height;
  private float width;
  private List<TextRun> textRuns;
  private HashMap<Integer, List<FlowViewHolder>> viewHolders;

  public enum Type {
    BODY,
    BANNER_ADVERT,
    MPU_ADVERT,
    INCLUDE
  }

  /**
   * Specs built here are always typed BODY.
   */
  public TextMeasureSpec(List<TextRun> tr, HashMap<Integer, List<FlowViewHolder>> vh, float height, float width) {
    this.textRuns = tr;
    this.viewHolders = vh;
    this.height = height;
    this.width = width;
    this.type = Type.BODY;
  }

  public TextMeasureSpec(Type type) {
    this.type = type;
  }

  public float getHeight() {
    return height;
  }

  public float getWidth() {
    return width;
  }

  public Type getType() {
    return type;
  }

  public List<TextRun> getTextRuns() {
    return textRuns;
  }

  public HashMap<Integer, List<FlowViewHolder>> getViewHolders() {
    return viewHolders;
  }

  @Override
  public String toString() {
    return String.valueOf(textRuns);
  }

  /**
   * Equality is identity, so any field can feed hashCode: an object always equals only itself and
   * hashes the same.
   */
  @Override public boolean equals(Object obj) {
    return this == obj;
  }

  @Override public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + Float.floatToIntBits(height);
    result = prime * result + ((textRuns == null) ? 0 : textRuns.hashCode());
    result = prime * result + Float.floatToIntBits(width);
    return result;
  }
}
