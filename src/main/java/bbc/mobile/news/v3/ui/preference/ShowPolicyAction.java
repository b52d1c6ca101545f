/*
 * Adapts the fragment into an RxJava Action1: each emitted object is cast to PolicyModel and shown
 * through showPolicy.
 */
package bbc.mobile.news.v3.ui.preference;

import bbc.mobile.news.v3.model.app.PolicyModel;

import rx.functions.Action1;

final class ShowPolicyAction implements Action1 {

    private final SettingsActivity.SettingsFragment fragment;

    ShowPolicyAction(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        fragment.showPolicy((PolicyModel) o);
    }
}
