/*
 * Supplies the Producer binding, which has no dependencies, so one shared factory instance from
 * InstanceHolder serves every create() call.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.echo.enumerations.Producer;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EchoModule_ProvideEchoProducerFactory implements Factory<Producer> {
  @Override
  public Producer get() {
    return provideEchoProducer();
  }

  public static EchoModule_ProvideEchoProducerFactory create() {
    // The holder class is loaded only when create() first runs, so the JVM's class initialisation
    // builds the instance lazily and exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static Producer provideEchoProducer() {
    // The module may return null here, so it is handed on unchecked.
    return EchoModule.INSTANCE.provideEchoProducer();
  }

  public static final class InstanceHolder {
    public static final EchoModule_ProvideEchoProducerFactory INSTANCE = new EchoModule_ProvideEchoProducerFactory();
  }
}
