package bbc.mobile.news.v3.ui.survey;

/**
 * What SurveyHelper creates for a survey request: a screen survey, a notification survey, or
 * nothing at all.
 */
public interface SurveyProvider {
}
