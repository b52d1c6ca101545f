/*
 * Holds one related story and comes with a Builder that fills it in. id, headline and summary must
 * not be null, while imageId, section and IStatsCounter may be null and are compared and hashed
 * null-safely. The Builder takes properties in any order. build() checks every required one in a
 * single pass and then passes all seven values, unchanged, to AutoValue_RelatedStoryItem.
 */
package bbc.mobile.news.v3.item.newstream;

abstract class $AutoValue_RelatedStoryItem extends RelatedStoryItem {

  private final String id;
  private final String imageId;
  private final String headline;
  private final String summary;
  private final long lastUpdated;
  private final String section;
  private final String IStatsCounter;

  $AutoValue_RelatedStoryItem(
      String id,
      String imageId,
      String headline,
      String summary,
      long lastUpdated,
      String section,
      String IStatsCounter) {
    // Only id, headline and summary are checked here; a missing one fails at once with a
    // NullPointerException naming the property.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    // imageId, section and IStatsCounter are stored as given, null included.
    this.imageId = imageId;
    if (headline == null) {
      throw new NullPointerException("Null headline");
    }
    this.headline = headline;
    if (summary == null) {
      throw new NullPointerException("Null summary");
    }
    this.summary = summary;
    this.lastUpdated = lastUpdated;
    this.section = section;
    this.IStatsCounter = IStatsCounter;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getImageId() {
    return imageId;
  }

  @Override
  public String getHeadline() {
    return headline;
  }

  @Override
  public String getSummary() {
    return summary;
  }

  @Override
  public long getLastUpdated() {
    return lastUpdated;
  }

  @Override
  public String getSection() {
    return section;
  }

  @Override
  public String getIStatsCounter() {
    return IStatsCounter;
  }

  @Override
  public String toString() {
    return "RelatedStoryItem{"
        + "id=" + id + ", "
        + "imageId=" + imageId + ", "
        + "headline=" + headline + ", "
        + "summary=" + summary + ", "
        + "lastUpdated=" + lastUpdated + ", "
        + "section=" + section + ", "
        + "IStatsCounter=" + IStatsCounter
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RelatedStoryItem) {
      RelatedStoryItem that = (RelatedStoryItem) o;
      // The optional properties are compared null-safely: two nulls match, and null never matches
      // a value.
      return (this.id.equals(that.getId()))
           && ((this.imageId == null) ? (that.getImageId() == null) : this.imageId.equals(that.getImageId()))
           && (this.headline.equals(that.getHeadline()))
           && (this.summary.equals(that.getSummary()))
           && (this.lastUpdated == that.getLastUpdated())
           && ((this.section == null) ? (that.getSection() == null) : this.section.equals(that.getSection()))
           && ((this.IStatsCounter == null) ? (that.getIStatsCounter() == null) : this.IStatsCounter.equals(that.getIStatsCounter()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    // A null optional property adds 0, so it still takes part in the multiply-and-XOR chain.
    h ^= (imageId == null) ? 0 : this.imageId.hashCode();
    h *= 1000003;
    h ^= this.headline.hashCode();
    h *= 1000003;
    h ^= this.summary.hashCode();
    h *= 1000003;
    // The long is reduced to an int by XOR-ing its high and low 32 bits.
    h ^= (int) ((this.lastUpdated >>> 32) ^ this.lastUpdated);
    h *= 1000003;
    h ^= (section == null) ? 0 : this.section.hashCode();
    h *= 1000003;
    h ^= (IStatsCounter == null) ? 0 : this.IStatsCounter.hashCode();
    return h;
  }

  static final class Builder extends RelatedStoryItem.Builder {
    private String id;
    private String imageId;
    private String headline;
    private String summary;
    /**
     * Boxed so that null can mean "never set". With a primitive, the default 0 would make build()
     * unable to tell a missing lastUpdated from an explicit zero.
     */
    private Long lastUpdated;
    private String section;
    private String IStatsCounter;
    Builder() {
    }
    @Override
    public RelatedStoryItem.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public RelatedStoryItem.Builder imageId(String imageId) {
      this.imageId = imageId;
      return this;
    }
    @Override
    public RelatedStoryItem.Builder headline(String headline) {
      this.headline = headline;
      return this;
    }
    @Override
    public RelatedStoryItem.Builder summary(String summary) {
      this.summary = summary;
      return this;
    }
    @Override
    public RelatedStoryItem.Builder lastUpdated(long lastUpdated) {
      // The long argument is autoboxed, so once this setter is called, lastUpdated counts as
      // present, even with 0.
      this.lastUpdated = lastUpdated;
      return this;
    }
    @Override
    public RelatedStoryItem.Builder section(String section) {
      this.section = section;
      return this;
    }
    /**
     * The setter name starts with a lower-case i, while the field and getter use IStatsCounter.
     */
    @Override
    public RelatedStoryItem.Builder iStatsCounter(String IStatsCounter) {
      this.IStatsCounter = IStatsCounter;
      return this;
    }
    @Override
    public RelatedStoryItem build() {
      // Collects the name of every missing required property, each with a leading space. For
      // example, with id and summary unset, the message is "Missing required properties: id
      // summary".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.headline == null) {
        missing += " headline";
      }
      if (this.summary == null) {
        missing += " summary";
      }
      // lastUpdated is required here even though the constructor cannot check it, because only the
      // boxed builder field can be null.
      if (this.lastUpdated == null) {
        missing += " lastUpdated";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // this.lastUpdated is unboxed for the constructor; the check above guarantees it is not
      // null.
      return new AutoValue_RelatedStoryItem(
          this.id,
          this.imageId,
          this.headline,
          this.summary,
          this.lastUpdated,
          this.section,
          this.IStatsCounter);
    }
  }
}
