/*
 * Decides, for one survey, whether it should be shown and in which form. requestSurvey fetches the
 * surveying configuration on an IO thread and hands it to handleSurveyConfig on the main thread. A
 * provider is then picked after three checks: surveying is enabled, the survey's id is listed as
 * active, and shared preferences hold no record of an earlier showing. Errors from the fetch are
 * only logged.
 */
package bbc.mobile.news.v3.ui.survey;

import android.content.Context;
import android.support.annotation.Nullable;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.PolicyModel;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Central point for surveying logic
 */
public class SurveyHelper {
    public static final String TAG = SurveyHelper.class.getSimpleName();

    @Inject
    FeatureConfigurationProvider featureConfigurationProvider;

    private final Context context;


    /**
     * Injection runs here, so featureConfigurationProvider is set before requestSurvey can use it.
     * The application context must be a BBCNewsApp, or the cast throws.
     */
    public SurveyHelper(final Context context) {
        this.context = context;
        ((BBCNewsApp) context.getApplicationContext()).getInjector().injectSurveyHelper(this);
    }

    public void requestSurvey(final SurveyModel surveyModel) {
        // The emitted item is cast to SurveyingModel and may be null. The checks below treat a
        // null model as surveying disabled and the survey inactive.
        featureConfigurationProvider.getSurvey()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(surveyingModel -> handleSurveyConfig(surveyModel, (PolicyModel.SurveyingModel) surveyingModel),
                 throwable -> BBCLog.e(TAG, "Could not get survey configuration.  Error was: " + throwable
                          .getMessage()));
    }

    void handleSurveyConfig(final SurveyModel surveyModel, final PolicyModel.SurveyingModel survey) {
        createSurveyProvider(surveyModel, survey);
    }

    private SurveyProvider createSurveyProvider(final SurveyModel surveyModel,
            final PolicyModel.SurveyingModel surveyingModel) {

        final boolean surveyingEnabled = isSurveyingEnabled(surveyingModel);
        final boolean surveyActive = isSurveyActive(surveyModel, surveyingModel);
        if (surveyingEnabled && surveyActive && hasNotBeenShown(surveyModel)) {
            // The survey is marked with -1 before its type is examined, whatever provider follows.
            // That nonzero value makes hasNotBeenShown return false on every later call.
            SharedPreferencesManager.setShownSurvey(surveyModel.getPrefKey(), -1L);
            switch (surveyModel.getType()) {
                case SURVEY_TYPE_NOTIFICATION:
                    // A notification survey also needs push notifications on. Otherwise it breaks
                    // out to the no-op provider.
                    if(SharedPreferencesManager.getPushNotificationsEnabled()) {
                        return new SurveyProviderNotification(context, surveyModel);
                    }
                    break;
                case SURVEY_TYPE_SCREEN:
                    return new SurveyProviderScreen(context, surveyModel);
                default:
                    break;
            }
        }
        // Reached when any check fails, when a notification survey meets push turned off, or when
        // the type matches no case.
        return new SurveyProviderNoOp();
    }

    private boolean isSurveyingEnabled(@Nullable final PolicyModel.SurveyingModel surveyingModel) {
        return surveyingModel != null && surveyingModel.isEnabled();
    }

    private boolean isSurveyActive(final SurveyModel surveyModel, @Nullable final PolicyModel.SurveyingModel surveyingModel) {
        boolean isActive = false;
        if(surveyingModel != null) {
            // Plain id match: with active surveys ["a","b"] and id "b", the loop stops at the
            // second entry and returns true.
            for (final String id : surveyingModel.getActiveSurveys()) {
                if(id.equals(surveyModel.getId())) {
                    isActive = true;
                    break;
                }
            }
        }
        return isActive;
    }

    private boolean hasNotBeenShown(final SurveyModel surveyModel) {
        // 0 is both the default and the never-shown value. Any other stored value, such as the -1
        // written above, counts as shown.
        final long showStatus = SharedPreferencesManager.hasShownSurvey(surveyModel.getPrefKey(), 0L);
        return showStatus == 0L;
    }

}
