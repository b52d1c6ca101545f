/*
 * Dagger factory that supplies Gson by calling ExtractorModule.provideGson on each get(); it keeps
 * no instance of its own.
 */
package bbc.mobile.news.v3.common.fetchers.internal.extractor;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtractorModule_ProvideGsonFactory implements Factory<Gson> {
  private final ExtractorModule module;

  public ExtractorModule_ProvideGsonFactory(ExtractorModule module) {  
    // Runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override 
  public Gson get() {  
    // A null from provideGson fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ExtractorModule module) {  
    return new ExtractorModule_ProvideGsonFactory(module);
  }
}
