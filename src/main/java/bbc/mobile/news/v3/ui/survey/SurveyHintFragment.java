/*
 * Shows a survey's title and body text with two buttons: accept opens the survey URL in a custom
 * tab, and skip leaves the screen through the activity's back action. The SurveyModel is read from
 * the arguments in onCreate, so the fragment must be created with a Bundle holding it under
 * "survey_model" before onViewCreated uses it.
 */
package bbc.mobile.news.v3.ui.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;

public class SurveyHintFragment extends ListenableFragment {

    private SurveyModel survey;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments this throws. With the key missing, survey is null and the setText
        // calls in onViewCreated throw.
        survey = (SurveyModel)getArguments().getSerializable("survey_model");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.survey_hint_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Button skipButton = (Button) view.findViewById(R.id.survey_hint_skip);
        final TextView title = (TextView) view.findViewById(R.id.survey_title);
        final TextView hintBody = (TextView) view.findViewById(R.id.survey_hint_body);
        final Button surveyButton = (Button) view.findViewById(R.id.survey_hint_accept_button);

        title.setText(survey.getTitle());
        hintBody.setText(survey.getBodyText());
        skipButton.setOnClickListener(v -> onSkipClicked(v));
        surveyButton.setOnClickListener(v -> onAcceptClicked(v));
    }

    void onSkipClicked(final View v) {
        // Skipping leaves the screen the same way the back button would.
        onVideoStarting();
     }

    void onAcceptClicked(final View v) {
        // Accepting does not pop this fragment itself; only skip or back does.
        InAppBrowserHelper.openCustomTab(getContext(), survey.getUrl(), null);
    }

    private void onVideoStarting() {
        getActivity().onBackPressed();
    }

}
