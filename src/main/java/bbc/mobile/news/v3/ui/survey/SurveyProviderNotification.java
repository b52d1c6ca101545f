/*
 * Notification provider that SurveyHelper returns when push notifications are enabled. It keeps
 * the context and survey it was built with.
 */
package bbc.mobile.news.v3.ui.survey;

import android.content.Context;

public class SurveyProviderNotification implements SurveyProvider {

    private final Context context;
    private final SurveyModel surveyModel;

    public SurveyProviderNotification(final Context context, final SurveyModel surveyModel) {
        this.context = context;
        this.surveyModel = surveyModel;
    }

}
