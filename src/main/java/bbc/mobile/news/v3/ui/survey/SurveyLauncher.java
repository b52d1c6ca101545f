/*
 * Builder for a SurveyModel that can also start the survey check. Set the fields, then call build
 * to get the model, or launch to pass it to a new SurveyHelper. Fields never set stay null in the
 * model.
 */
package bbc.mobile.news.v3.ui.survey;

import android.content.Context;

public class SurveyLauncher {

    private String id;
    private SurveyModel.Type type;
    private String title;
    private String bodyText;
    private String url;
    private final Context context;

    public SurveyLauncher(final Context context) {
        this.context = context;
    }

    public SurveyLauncher setId(final String id) {
        this.id = id;
        return this;
    }

    public SurveyLauncher setType(final SurveyModel.Type type) {
        this.type = type;
        return this;
    }

    public SurveyLauncher setTitle(final String title) {
        this.title = title;
        return this;
    }

    public SurveyLauncher setBodyText(final String bodyText) {
        this.bodyText = bodyText;
        return this;
    }

    public SurveyLauncher setUrl(final String url) {
        this.url = url;
        return this;
    }

    public SurveyModel build() {
        return new SurveyModel(id, type, title, bodyText, url);
    }

    /**
     * Each launch creates a new SurveyHelper. The configuration arrives asynchronously, so launch
     * returns before any decision is made.
     */
    public void launch() {
        final SurveyHelper surveyHelper = new SurveyHelper(context);
        surveyHelper.requestSurvey(build());
    }

}
