/*
 * A singleton-scoped Dagger component that adds nothing beyond the members it inherits from
 * ApplicationInjector.
 */
package bbc.mobile.news.v3.app;

import dagger.Component;

import javax.inject.Singleton;

@Component
@Singleton
public interface ReleaseApplicationInjector extends ApplicationInjector {

}
