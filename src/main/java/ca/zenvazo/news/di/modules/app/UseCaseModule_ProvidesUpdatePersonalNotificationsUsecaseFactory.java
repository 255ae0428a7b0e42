/*
 * Dagger factory that yields an UpdateLocalNotificationsValueUseCase by passing a
 * LocalSectionStorage and a LogUtils to UseCaseModule.providesUpdatePersonalNotificationsUsecase.
 * The component builds it through create with the module and the two providers. Each get call
 * pulls a value from both providers and routes them through the static helper, which rejects a
 * null result. The Singleton scope recorded on the class is not enforced here: get builds a new
 * use case on every call, and any caching is applied by whatever wraps this factory.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.storage.LocalSectionStorage;
import ca.zenvazo.news.usecase.UpdateLocalNotificationsValueUseCase;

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
public final class UseCaseModule_ProvidesUpdatePersonalNotificationsUsecaseFactory implements Factory<UpdateLocalNotificationsValueUseCase> {
  private final UseCaseModule module;

  private final Provider<LocalSectionStorage> storageProvider;

  private final Provider<LogUtils> logUtilsProvider;

  public UseCaseModule_ProvidesUpdatePersonalNotificationsUsecaseFactory(UseCaseModule module,
      Provider<LocalSectionStorage> storageProvider, Provider<LogUtils> logUtilsProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.logUtilsProvider = logUtilsProvider;
  }

  @Override
  public UpdateLocalNotificationsValueUseCase get() {
    return providesUpdatePersonalNotificationsUsecase(module, storageProvider.get(), logUtilsProvider.get());
  }

  public static UseCaseModule_ProvidesUpdatePersonalNotificationsUsecaseFactory create(
      UseCaseModule module, Provider<LocalSectionStorage> storageProvider,
      Provider<LogUtils> logUtilsProvider) {
    return new UseCaseModule_ProvidesUpdatePersonalNotificationsUsecaseFactory(module, storageProvider, logUtilsProvider);
  }

  public static UpdateLocalNotificationsValueUseCase providesUpdatePersonalNotificationsUsecase(
      UseCaseModule instance, LocalSectionStorage storage, LogUtils logUtils) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null binding fails here at first use rather than later inside a consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesUpdatePersonalNotificationsUsecase(storage, logUtils));
  }
}
