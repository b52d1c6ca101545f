package bbc.mobile.news.v3.modules;

/**
 * Describes a module, which is an adapter and a (optional) title.
 */
public interface Module {

    void onStart();

    void onPause();
}
