/*
 * An immutable news stream item with fourteen properties, built through the nested Builder. The
 * Builder holds values as they are set; build() checks that the required ones are present and then
 * constructs the concrete subclass. The constructor rejects null for the five required strings.
 * equals compares every property, null-safely for the optional ones, and hashCode mixes the same
 * properties, so equal items hash alike.
 */
package bbc.mobile.news.v3.item.newstream;

abstract class $AutoValue_NewstreamItemImpl extends NewstreamItemImpl {

  private final String id;
  private final String title;
  private final String summary;
  private final String imageId;
  private final int contentLength;
  private final String url;
  private final String VPID;
  private final String holderImageId;
  private final boolean portraitSafe;
  private final String shareUrl;
  private final String section;
  private final String pageType;
  private final boolean allowAdvertising;
  private final String countername;

  $AutoValue_NewstreamItemImpl(
      String id,
      String title,
      String summary,
      String imageId,
      int contentLength,
      String url,
      String VPID,
      String holderImageId,
      boolean portraitSafe,
      String shareUrl,
      String section,
      String pageType,
      boolean allowAdvertising,
      String countername) {
    // id, title, summary, url and shareUrl must be non-null; each check throws with the property's
    // name, for example "Null url". Through the Builder these never fire, because build() has
    // already checked the same properties.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (summary == null) {
      throw new NullPointerException("Null summary");
    }
    this.summary = summary;
    // imageId, VPID, holderImageId, section, pageType and countername may be null, and each is
    // stored as given.
    this.imageId = imageId;
    this.contentLength = contentLength;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.VPID = VPID;
    this.holderImageId = holderImageId;
    this.portraitSafe = portraitSafe;
    if (shareUrl == null) {
      throw new NullPointerException("Null shareUrl");
    }
    this.shareUrl = shareUrl;
    this.section = section;
    this.pageType = pageType;
    this.allowAdvertising = allowAdvertising;
    this.countername = countername;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getSummary() {
    return summary;
  }

  @Override
  public String getImageId() {
    return imageId;
  }

  @Override
  public int getContentLength() {
    return contentLength;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String getVPID() {
    return VPID;
  }

  @Override
  public String getHolderImageId() {
    return holderImageId;
  }

  @Override
  public boolean isPortraitSafe() {
    return portraitSafe;
  }

  @Override
  public String getShareUrl() {
    return shareUrl;
  }

  @Override
  public String getSection() {
    return section;
  }

  @Override
  public String getPageType() {
    return pageType;
  }

  @Override
  public boolean getAllowAdvertising() {
    return allowAdvertising;
  }

  @Override
  public String getCountername() {
    return countername;
  }

  @Override
  public String toString() {
    return "NewstreamItemImpl{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "summary=" + summary + ", "
        + "imageId=" + imageId + ", "
        + "contentLength=" + contentLength + ", "
        + "url=" + url + ", "
        + "VPID=" + VPID + ", "
        + "holderImageId=" + holderImageId + ", "
        + "portraitSafe=" + portraitSafe + ", "
        + "shareUrl=" + shareUrl + ", "
        + "section=" + section + ", "
        + "pageType=" + pageType + ", "
        + "allowAdvertising=" + allowAdvertising + ", "
        + "countername=" + countername
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any NewstreamItemImpl is compared, through its getters. The optional strings count as equal
    // when both are null.
    if (o instanceof NewstreamItemImpl) {
      NewstreamItemImpl that = (NewstreamItemImpl) o;
      return (this.id.equals(that.getId()))
           && (this.title.equals(that.getTitle()))
           && (this.summary.equals(that.getSummary()))
           && ((this.imageId == null) ? (that.getImageId() == null) : this.imageId.equals(that.getImageId()))
           && (this.contentLength == that.getContentLength())
           && (this.url.equals(that.getUrl()))
           && ((this.VPID == null) ? (that.getVPID() == null) : this.VPID.equals(that.getVPID()))
           && ((this.holderImageId == null) ? (that.getHolderImageId() == null) : this.holderImageId.equals(that.getHolderImageId()))
           && (this.portraitSafe == that.isPortraitSafe())
           && (this.shareUrl.equals(that.getShareUrl()))
           && ((this.section == null) ? (that.getSection() == null) : this.section.equals(that.getSection()))
           && ((this.pageType == null) ? (that.getPageType() == null) : this.pageType.equals(that.getPageType()))
           && (this.allowAdvertising == that.getAllowAdvertising())
           && ((this.countername == null) ? (that.getCountername() == null) : this.countername.equals(that.getCountername()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR mixing over all fourteen properties. A null adds
    // 0, and a boolean adds 1231 or 1237, the same values Boolean.hashCode gives.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.summary.hashCode();
    h *= 1000003;
    h ^= (imageId == null) ? 0 : this.imageId.hashCode();
    h *= 1000003;
    h ^= this.contentLength;
    h *= 1000003;
    h ^= this.url.hashCode();
    h *= 1000003;
    h ^= (VPID == null) ? 0 : this.VPID.hashCode();
    h *= 1000003;
    h ^= (holderImageId == null) ? 0 : this.holderImageId.hashCode();
    h *= 1000003;
    h ^= this.portraitSafe ? 1231 : 1237;
    h *= 1000003;
    h ^= this.shareUrl.hashCode();
    h *= 1000003;
    h ^= (section == null) ? 0 : this.section.hashCode();
    h *= 1000003;
    h ^= (pageType == null) ? 0 : this.pageType.hashCode();
    h *= 1000003;
    h ^= this.allowAdvertising ? 1231 : 1237;
    h *= 1000003;
    h ^= (countername == null) ? 0 : this.countername.hashCode();
    return h;
  }

  /**
   * contentLength, portraitSafe and allowAdvertising are held boxed here, so a value that was
   * never set is null and can be reported as missing.
   */
  static final class Builder extends NewstreamItemImpl.Builder {
    private String id;
    private String title;
    private String summary;
    private String imageId;
    private Integer contentLength;
    private String url;
    private String VPID;
    private String holderImageId;
    private Boolean portraitSafe;
    private String shareUrl;
    private String section;
    private String pageType;
    private Boolean allowAdvertising;
    private String countername;
    /**
     * Starts with every property unset; build() reports each required one that is still null.
     */
    Builder() {
    }
    @Override
    public NewstreamItemImpl.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public NewstreamItemImpl.Builder title(String title) {
      this.title = title;
      return this;
    }
    @Override
    public NewstreamItemImpl.Builder summary(String summary) {
      this.summary = summary;
      return this;
    }
    @Override
    public NewstreamItemImpl.Builder imageId(String imageId) {
      this.imageId = imageId;
      return this;
    }
    @Override
    public NewstreamItemImpl.Builder contentLength(int contentLength) {
      this.contentLength = contentLength;
      return this;
    }
    @Override
    public NewstreamItemImpl.Builder url(String url) {
      this.url = url;
      return this;
    }
    /**
     * The setter is named vpid but fills the VPID property.
     */
    @Override
    public NewstreamItemImpl.Builder vpid(String VPID) {
      this.VPID = VPID;
      return this;
    }
    @Override
    public NewstreamItemImpl.Builder holderImageId(String holderImageId) {
      this.holderImageId = holderImageId;
      return this;
    }
    @Override
    public NewstreamItemImpl.Builder portraitSafe(boolean portraitSafe) {
      this.portraitSafe = portraitSafe;
      return this;
    }
    @Override
    public NewstreamItemImpl.Builder shareUrl(String shareUrl) {
      this.shareUrl = shareUrl;
      return this;
    }
    @Override
    public NewstreamItemImpl.Builder section(String section) {
      this.section = section;
      return this;
    }
    @Override
    public NewstreamItemImpl.Builder pageType(String pageType) {
      this.pageType = pageType;
      return this;
    }
    @Override
    public NewstreamItemImpl.Builder allowAdvertising(boolean allowAdvertising) {
      this.allowAdvertising = allowAdvertising;
      return this;
    }
    /**
     * The setter is named counterName but fills countername.
     */
    @Override
    public NewstreamItemImpl.Builder counterName(String countername) {
      this.countername = countername;
      return this;
    }
    @Override
    public NewstreamItemImpl build() {
      // Each missing required property adds its name with a leading space. For example, with title
      // and url unset, build() throws "Missing required properties: title url". The optional
      // properties are never reported.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.summary == null) {
        missing += " summary";
      }
      if (this.contentLength == null) {
        missing += " contentLength";
      }
      if (this.url == null) {
        missing += " url";
      }
      if (this.portraitSafe == null) {
        missing += " portraitSafe";
      }
      if (this.shareUrl == null) {
        missing += " shareUrl";
      }
      if (this.allowAdvertising == null) {
        missing += " allowAdvertising";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing contentLength, portraitSafe and allowAdvertising cannot throw here, because each
      // was checked non-null above. The Builder keeps its values, so build() can be called again,
      // and each call gives a new item from the current values.
      return new AutoValue_NewstreamItemImpl(
          this.id,
          this.title,
          this.summary,
          this.imageId,
          this.contentLength,
          this.url,
          this.VPID,
          this.holderImageId,
          this.portraitSafe,
          this.shareUrl,
          this.section,
          this.pageType,
          this.allowAdvertising,
          this.countername);
    }
  }
}
