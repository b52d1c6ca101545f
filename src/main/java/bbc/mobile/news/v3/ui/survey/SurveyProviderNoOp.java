package bbc.mobile.news.v3.ui.survey;

/**
 * Provider for a survey that is not shown: surveying is off, the survey is not active, it was
 * already shown, or its type cannot be offered.
 */
public class SurveyProviderNoOp implements SurveyProvider {
}
