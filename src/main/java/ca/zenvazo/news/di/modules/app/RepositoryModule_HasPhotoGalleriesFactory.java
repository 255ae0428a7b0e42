/*
 * Supplies the boolean named HAS_PHOTO_GALLERIES_IN_CUSTOMIZE by delegating to the module's
 * hasPhotoGalleries method, whose constant false result get boxes into a Boolean.
 */
package ca.zenvazo.news.di.modules.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_HasPhotoGalleriesFactory implements Factory<Boolean> {
  private final RepositoryModule module;

  public RepositoryModule_HasPhotoGalleriesFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return hasPhotoGalleries(module);
  }

  public static RepositoryModule_HasPhotoGalleriesFactory create(RepositoryModule module) {
    return new RepositoryModule_HasPhotoGalleriesFactory(module);
  }

  // Static entry point that lets a component read the flag without holding a factory instance.
  public static boolean hasPhotoGalleries(RepositoryModule instance) {
    return instance.hasPhotoGalleries();
  }
}
