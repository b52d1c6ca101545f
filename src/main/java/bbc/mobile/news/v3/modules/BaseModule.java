package bbc.mobile.news.v3.modules;

import bbc.mobile.news.v3.actions.ActionCollection;

public abstract class BaseModule implements Module {

    public static final String TAG = BaseModule.class.getSimpleName();

    protected String title;
    protected ActionCollection actions;

    protected BaseModule(ActionCollection actions, String title) {
        this.title = title;
        this.actions = actions;
    }

    /**
     * A no-op hook that subclasses may override.
     */
    public void init() {}

    /**
     * No-op hooks for the lifecycle of the fragment that holds the module.
     */
    public void onStart() {}

    public void onPause() {}

    /**
     * Returns the title of the module (optional).
     * @return the string title of the module
     */
    public String getTitle() {
        return title;
    }
}
