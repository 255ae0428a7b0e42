/*
 * Builds the category service from the session storage that the graph provides. get asks the
 * storage provider on each call and passes the instance through the static helper to the service
 * module's method. The helper throws a NullPointerException if that method returns null. Because
 * nothing is cached here, repeated get calls create repeated services unless the component applies
 * the singleton scope named in the metadata.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.service.CategoryService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvidesCategoryServiceFactory implements Factory<CategoryService> {
  private final ServiceModule module;

  private final Provider<SessionStorage> sessionStorageProvider;

  public ServiceModule_ProvidesCategoryServiceFactory(ServiceModule module,
      Provider<SessionStorage> sessionStorageProvider) {
    this.module = module;
    this.sessionStorageProvider = sessionStorageProvider;
  }

  @Override
  public CategoryService get() {
    return providesCategoryService(module, sessionStorageProvider.get());
  }

  public static ServiceModule_ProvidesCategoryServiceFactory create(ServiceModule module,
      Provider<SessionStorage> sessionStorageProvider) {
    return new ServiceModule_ProvidesCategoryServiceFactory(module, sessionStorageProvider);
  }

  public static CategoryService providesCategoryService(ServiceModule instance,
      SessionStorage sessionStorage) {
    return Preconditions.checkNotNullFromProvides(instance.providesCategoryService(sessionStorage));
  }
}
