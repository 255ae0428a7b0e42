/*
 * Supplies the boolean named HAS_PHOTO_GALLERIES_IN_ON_BOARDING. get passes the stored module to
 * the static helper, which calls the module method and returns its constant false, boxed as a
 * Boolean.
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
public final class RepositoryModule_HasPhotoGalleriesInOnBoardingFactory implements Factory<Boolean> {
  private final RepositoryModule module;

  public RepositoryModule_HasPhotoGalleriesInOnBoardingFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return hasPhotoGalleriesInOnBoarding(module);
  }

  public static RepositoryModule_HasPhotoGalleriesInOnBoardingFactory create(
      RepositoryModule module) {
    return new RepositoryModule_HasPhotoGalleriesInOnBoardingFactory(module);
  }

  // Accepts any module instance, so a component can bypass the factory object entirely.
  public static boolean hasPhotoGalleriesInOnBoarding(RepositoryModule instance) {
    return instance.hasPhotoGalleriesInOnBoarding();
  }
}
