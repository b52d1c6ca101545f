/*
 * Turns a Context and an OkHttpClient, each taken from its own Provider, into the "AUTH"
 * BBCHttpClient by calling the provides method on AuthBBCHttpClientModule. get() resolves both
 * providers and passes the values to the static provideBBCHttpClient, which calls the module and
 * rejects a null result. create() is the usual way to build the factory.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import uk.co.quarator.httpclient.BBCHttpClient;

/**
 * Supplies the "AUTH" client from AuthBBCHttpClientModule. Nothing is cached, so each get()
 * builds its own client.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthBBCHttpClientModule_ProvideBBCHttpClientFactory implements Factory<BBCHttpClient> {
  public final Provider<Context> contextProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public AuthBBCHttpClientModule_ProvideBBCHttpClientFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BBCHttpClient get() {
    return provideBBCHttpClient(contextProvider.get(), okHttpClientProvider.get());
  }

  public static AuthBBCHttpClientModule_ProvideBBCHttpClientFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AuthBBCHttpClientModule_ProvideBBCHttpClientFactory(contextProvider, okHttpClientProvider);
  }

  // This method is static, so a caller that already holds a Context and a client can build the
  // BBCHttpClient without a factory. A null from the module method becomes a NullPointerException
  // here instead of a null binding.
  public static BBCHttpClient provideBBCHttpClient(Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(AuthBBCHttpClientModule.INSTANCE.provideBBCHttpClient(context, okHttpClient));
  }
}
