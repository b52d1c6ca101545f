/*
 * Supplies ImageCellPlugin, which needs no dependencies: create returns one shared factory held by
 * InstanceHolder, while get and newInstance build a new plugin on every call.
 */
package uk.co.quarator.rubik.image_new.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageCellPlugin_Factory implements Factory<ImageCellPlugin> {
  @Override
  public ImageCellPlugin get() {
    return newInstance();
  }

  public static ImageCellPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageCellPlugin newInstance() {
    return new ImageCellPlugin();
  }

  private static final class InstanceHolder {
    /**
     * Created on first use of InstanceHolder, through Java's lazy class initialisation.
     */
    static final ImageCellPlugin_Factory INSTANCE = new ImageCellPlugin_Factory();
  }
}
