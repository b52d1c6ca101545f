/*
 * Screen provider that SurveyHelper returns for SURVEY_TYPE_SCREEN surveys. It keeps the given
 * context and survey.
 */
package bbc.mobile.news.v3.ui.survey;

import android.content.Context;

public class SurveyProviderScreen implements SurveyProvider {

    private final Context context;
    private final SurveyModel surveyModel;

    public SurveyProviderScreen(final Context context, final SurveyModel surveyModel) {
        this.context = context;
        this.surveyModel = surveyModel;
    }

}
