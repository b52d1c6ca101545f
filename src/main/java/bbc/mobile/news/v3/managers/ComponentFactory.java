/*
 * Builds the application's dependency injector by giving the component builder a BaseModule that
 * wraps the Application; each call returns a new injector.
 */
package bbc.mobile.news.v3.managers;

import android.app.Application;

import bbc.mobile.news.v3.app.BaseModule;
import bbc.mobile.news.v3.app.DaggerReleaseApplicationInjector;
import bbc.mobile.news.v3.app.ReleaseApplicationInjector;

/**
 * Factory to create the application injector.
 */
public class ComponentFactory {
    public static ReleaseApplicationInjector createInjector(Application application) {
        return DaggerReleaseApplicationInjector
                .newBuilder()
                .setBaseModule(new BaseModule(application))
                .build();
    }
}
