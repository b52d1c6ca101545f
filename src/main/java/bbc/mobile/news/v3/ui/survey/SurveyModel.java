/*
 * Immutable description of one survey. It is Serializable so it can travel in a Bundle, which is
 * how SurveyHintFragment receives it.
 */
package bbc.mobile.news.v3.ui.survey;

import java.io.Serializable;

public class SurveyModel implements Serializable {

    public enum Type {
        SURVEY_TYPE_NOTIFICATION,
        SURVEY_TYPE_SCREEN
    }

    private final String id;
    private final Type type;
    private final String title;
    private final String bodyText;
    private final String url;

    public SurveyModel(final String id, final Type type, final String title, final String bodyText, final String url) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.bodyText = bodyText;
        this.url = url;
    }

    /**
     * Key under which SurveyHelper records whether this survey was shown: id "abc" gives
     * "pref_survey_abc", and a null id gives "pref_survey_null".
     */
    public String getPrefKey() {
        return "pref_survey_" + id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getUrl() {
        return url;
    }

    public Type getType() {
        return type;
    }
}
