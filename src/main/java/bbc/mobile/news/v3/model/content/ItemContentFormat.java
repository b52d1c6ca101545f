/*
 * Enum of content format identifiers, each holding the string used in JSON; toString returns that
 * string, and fromJson maps a string back to its constant by linear search.
 */
package bbc.mobile.news.v3.model.content;

/**
 * Enumeration of trevor content format values.
 */
public enum ItemContentFormat {
    LegacyIndex("bbc.mobile.news.cps.idx"),
    LegacyFixture("bbc.mobile.news.cps.fix"),
    LegacyHyper("bbc.mobile.news.cps.hyp"),

	NewsApps("bbc.mobile.news.format.newsapps"),
	Textual("bbc.mobile.news.format.textual"),
	Interactive("bbc.mobile.news.format.interactive"),
	LiveEvent("bbc.mobile.news.format.liveevent"),
    Commentary("bbc.mobile.news.format.commentary"),

    Media("bbc.mobile.news.format.media"),
	Video("bbc.mobile.news.format.video"),
	Audio("bbc.mobile.news.format.audio"),
	Image("bbc.mobile.news.format.image"),
	PhotoGallery("bbc.mobile.news.format.photogallery"),

	Correspondent("bbc.mobile.news.format.correspondent"),

	Event("bbc.linkeddata.concepts.event"),
	Organisation("bbc.linkeddata.concepts.organisation"),
	Person("bbc.linkeddata.concepts.person"),
	Place("bbc.linkeddata.concepts.place"),
	Theme("bbc.linkeddata.concepts.theme"),
    Storyline("bbc.linkeddata.concepts.storyline");

	private final String mFormat;


	private ItemContentFormat(String format) {
		mFormat = format;
	}

	public String getFormat() {
		return mFormat;
	}

	@Override
	public String toString() {
		return mFormat;
	}

	/**
	 * Checks each constant in declaration order with exact, case-sensitive equals and returns null
	 * for unknown or null input; for example, bbc.mobile.news.format.video gives Video.
	 */
	public static ItemContentFormat fromJson(String jsonContentType) {
		for (ItemContentFormat format : ItemContentFormat.values()) {
			if (format.mFormat.equals(jsonContentType)) {
				return format;
			}
		}
		return null;
	}
}
