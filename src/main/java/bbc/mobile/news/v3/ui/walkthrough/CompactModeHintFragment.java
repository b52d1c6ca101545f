/*
 * Shows a walkthrough dialog that lets the user switch compact mode on or off directly.
 * onCreateView lets the base dialog build the view around the wt_compact_hint content, anchors it
 * to the bottom centre, and then adds a themed SwitchCompat to the switch_layout row. Toggling the
 * switch writes the new state to UserPreferences with the source "switch". The close button marks
 * "hintCompactMode" as shown and dismisses the dialog.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.walkthrough.WalkThoughDialogFragment;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;

public class CompactModeHintFragment extends WalkThoughDialogFragment {
    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wt_compact_hint, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mWalkThroughLayout.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        mWalkThroughLayout.setScrimColor(905969664);

        LinearLayout switchLayout = (LinearLayout) view.findViewById(R.id.switch_layout);
        // The switch is built in code rather than inflated, so wrapping the activity in the Switch
        // style is what gives it that style's attributes.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Switch);
        SwitchCompat switchCompat = new SwitchCompat(contextThemeWrapper);
        // A zero width with weight 2 lets the switch take a share of the row's leftover width in
        // proportion to any other weighted children.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                2.0f
        );
        // 12 dp is converted with the screen density, for example 24 px at density 2.0, and is
        // used as both the top and the right margin.
        int topPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        params.setMargins(0, topPadding, topPadding, 0);
        switchCompat.setContentDescription(getString(R.string.switch_compat) + " " + getString(R.string.wt_compact_mode_switch));
        switchCompat.setLayoutParams(params);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches pass the checked state straight through, so the preference always
                // mirrors the switch position.
                if (isChecked) {
                    UserPreferences.get().setCompactMode(true, "switch");
                } else {
                    UserPreferences.get().setCompactMode(false, "switch");
                }
            }
        });
        switchLayout.addView(switchCompat);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.wt_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClicked(view);
            }
        });
    }

    /**
     * Only closing records the hint as shown; using the switch alone does not.
     */
    void onCloseClicked(View v) {
        WalkThroughManager.get().setHintShown("hintCompactMode", true);
        dismiss();
    }
}
