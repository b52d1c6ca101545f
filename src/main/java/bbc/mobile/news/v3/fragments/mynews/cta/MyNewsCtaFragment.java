/*
 * Shows a call-to-action panel whose title is rendered from an HTML string resource, and whose
 * icon and button both start the activity built by EditMyNewsActivity.createIntent. The nested
 * factory lets callers create and tag this fragment through the FragmentFactory interface. No
 * arguments or saved state are passed in.
 */
package bbc.mobile.news.v3.fragments.mynews.cta;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;

public class MyNewsCtaFragment extends Fragment {

    public static MyNewsCtaFragmentFactory newFactory() {
        return new MyNewsCtaFragmentFactory();
    }


    public static MyNewsCtaFragment newInstance() {
        return new MyNewsCtaFragment();
    }

    /**
     * One listener serves both the icon and the button. It takes its context from the clicked view
     * rather than from the fragment.
     */
    private final View.OnClickListener clickListener = view -> view.getContext().startActivity(EditMyNewsActivity.createIntent(view.getContext()));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_my_news_cta, container, false);
        SpannableStringBuilder chars = new SpannableStringBuilder(Html.fromHtml(getResources().getString(R.string.my_news_cta_title)));
        ((TextView) v.findViewById(R.id.title)).setText(chars);

        // Joins the button label and the generic button word with a space, so accessibility
        // services read both together.
        v.findViewById(R.id.button).setContentDescription(getString(R.string.my_news_cta_button) + " " + getString(R.string.button));

        v.findViewById(R.id.icon).setOnClickListener(clickListener);
        v.findViewById(R.id.button).setOnClickListener(clickListener);

        return v;
    }

    public static class MyNewsCtaFragmentFactory implements FragmentFactory {
        @Override
        public Fragment createFragment() {
            return MyNewsCtaFragment.newInstance();
        }

        @Override
        public String getFragmentTag() {
            // A fixed string, so every factory instance reports the same tag.
            return "MyNewsCtaFragmentFactory";
        }
    }
}
