package bbc.mobile.news.v3.fragments;

import android.content.Context;

import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.app.BBCNewsApp;

/**
 * Field injection for fragments that do not extend {@link BaseFragment}: call
 * {@link #inject(Context)} from onAttach and fill the fragment's fields in
 * {@link #inject(ApplicationInjector)}.
 */
public abstract class FragmentInjectorDelegate {

    /**
     * Throws ClassCastException if the application is not a BBCNewsApp.
     */
    public void inject(Context context) {
        inject(((BBCNewsApp) context.getApplicationContext()).getInjector());
    }

    public abstract void inject(ApplicationInjector applicationInjector);
}
