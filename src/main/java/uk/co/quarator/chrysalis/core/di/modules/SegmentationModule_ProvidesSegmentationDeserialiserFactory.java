/*
 * Supplies the JSON deserialiser for SegmentResponse. Because it has no inputs, create() returns
 * the same factory instance each time, and get() delegates to the static method that calls
 * SegmentationModule.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.chrysalis.core.segmentation.model.SegmentResponse;

/**
 * Unscoped and without dependencies: one factory instance serves every caller, and each get() asks
 * SegmentationModule for the value.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SegmentationModule_ProvidesSegmentationDeserialiserFactory implements Factory<Repository.Deserialiser<SegmentResponse>> {
  @Override
  public Repository.Deserialiser<SegmentResponse> get() {
    return providesSegmentationDeserialiser();
  }

  public static SegmentationModule_ProvidesSegmentationDeserialiserFactory create() {
    // InstanceHolder is loaded only on first use here, so the factory is built lazily, and JVM
    // class initialisation makes that thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static Repository.Deserialiser<SegmentResponse> providesSegmentationDeserialiser() {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SegmentationModule.INSTANCE.providesSegmentationDeserialiser());
  }

  public static final class InstanceHolder {
    public static final SegmentationModule_ProvidesSegmentationDeserialiserFactory INSTANCE = new SegmentationModule_ProvidesSegmentationDeserialiserFactory();
  }
}
