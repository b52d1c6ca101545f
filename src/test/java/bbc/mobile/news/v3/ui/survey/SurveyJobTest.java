/*
 * Checks survey offering against a policy whose surveying section is enabled and lists one active
 * survey id. The policy is set as a system property before Program.startServer and cleared after
 * the class. Two launchers that differ only in id are launched; only the active one's preference
 * turns to -1, while the other keeps the default of 0. The active launcher's model is then given
 * to a SurveyHintFragment inside a bare FragmentActivity. The test checks the hint's title and
 * that accepting starts WebViewActivity with the survey URL.
 */
package bbc.mobile.news.v3.ui.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.ui.web.WebViewActivity;

/**
 * A survey the policy lists as active is offered once: asked for as the video stream asks on
 * leaving, it is marked as offered and a survey not in the list is not; its hint shows the
 * survey's title and text, and taking it opens the survey's page in the in-app browser.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobTest {

    @BeforeClass
    public static void serveAPolicyWithAnActiveSurvey() throws Exception {
        // Surveying is enabled and newstream_launch is the only active id, so other_survey below
        // must not be offered.
        System.setProperty("standin.policy", "{\"surveying\":{\"enabled\":true,\"activeSurveys\":[\"newstream_launch\"]}}");
        Program.startServer();
    }

    @AfterClass
    public static void serveThePlainPolicyAgain() {
        // Cleared so that later test classes get a policy without this surveying section.
        System.clearProperty("standin.policy");
    }

    @Test
    public void anActiveSurveyIsOfferedOnceThroughItsHint() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SurveyLauncher active = launcher(app, "newstream_launch");
        SurveyLauncher inactive = launcher(app, "other_survey");
        active.launch();
        inactive.launch();
        // The offer is not made at once, so the test waits up to 10000 ms for the active survey's
        // key to read -1. 0L is the default returned while nothing is stored under the key.
        assertTrue(Program.settle(() -> SharedPreferencesManager.hasShownSurvey("pref_survey_newstream_launch", 0L) == -1L, 10000));
        // Read with no wait: the inactive survey's key still returns the 0 default.
        assertEquals(0L, SharedPreferencesManager.hasShownSurvey("pref_survey_other_survey", 0L));

        Bundle arguments = new Bundle();
        // build() gives the launcher's model, which is passed as the serializable argument the
        // hint fragment reads.
        arguments.putSerializable("survey_model", active.build());
        SurveyHintFragment hint = new SurveyHintFragment();
        hint.setArguments(arguments);
        try (ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            FragmentActivity activity = controller.get();
            // commitNow attaches the fragment synchronously, so its view exists for the checks
            // below.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hint).commitNow();
            assertEquals("Tell us what you think", ((TextView) hint.getView().findViewById(R.id.survey_title)).getText().toString());

            // Accepting starts the in-app browser with the survey URL as the intent's data.
            hint.getView().findViewById(R.id.survey_hint_accept_button).performClick();
            Intent survey = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), survey.getComponent().getClassName());
            assertEquals("https://www.surveymonkey.co.uk/r/CNPXJ9P", survey.getDataString());
        }
    }

    /**
     * As the video stream's screen builds it when it stops.
     */
    private static SurveyLauncher launcher(Context context, String id) {
        // Both launchers share every field except the id, so any difference in outcome comes from
        // the policy's active list.
        return new SurveyLauncher(context)
                .setId(id)
                .setTitle(context.getString(R.string.survey_hint_title))
                .setBodyText(context.getString(R.string.survey_hint_sentence_one))
                .setType(SurveyModel.Type.SURVEY_TYPE_NOTIFICATION)
                .setUrl("https://www.surveymonkey.co.uk/r/CNPXJ9P");
    }
}
