/*
 * Factory that resolves a Context from its provider and passes it to the module, which builds the
 * network utility. The factory keeps no instance, so each get builds a new one.
 */
package bbc.mobile.news.v3.app;

import android.content.Context;

import bbc.mobile.news.v3.common.util.CommonNetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModule_ProvideCommonNetworkUtilFactory implements Factory<CommonNetworkUtil> {
  private final BaseModule module;

  private final Provider<Context> contextProvider;

  public BaseModule_ProvideCommonNetworkUtilFactory(
      BaseModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonNetworkUtil get() {  
    // The context is fetched before the module runs, so a failing context provider stops the call
    // before any utility is created.
    return Preconditions.checkNotNull(
        module.provideCommonNetworkUtil(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonNetworkUtil> create(
      BaseModule module, Provider<Context> contextProvider) {
    return new BaseModule_ProvideCommonNetworkUtilFactory(module, contextProvider);
  }
}
