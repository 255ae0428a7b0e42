/*
 * Supplies AppRatingService by resolving the activity and logger providers on each get() and
 * passing them to ActivityModule.providesAppRatingService. The module reads configuration from
 * NewsApp's service locator during that call, so the factory can work only after the locator is
 * ready. A null result is rejected.
 */
package ca.zenvazo.news.di.modules.activity;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.AppRatingService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("ca.zenvazo.news.di.scopes.PerActivity")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityModule_ProvidesAppRatingServiceFactory implements Factory<AppRatingService> {
  // Both providers are held as they are and resolved only inside get().
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<LogUtils> logProvider;

  public ActivityModule_ProvidesAppRatingServiceFactory(Provider<AppCompatActivity> activityProvider,
      Provider<LogUtils> logProvider) {
    this.activityProvider = activityProvider;
    this.logProvider = logProvider;
  }

  @Override
  public AppRatingService get() {
    // Every call builds a new rating service and reads the configuration again. Caching per
    // activity happens only when the scope is applied outside this factory.
    return providesAppRatingService(activityProvider.get(), logProvider.get());
  }

  public static ActivityModule_ProvidesAppRatingServiceFactory create(
      Provider<AppCompatActivity> activityProvider, Provider<LogUtils> logProvider) {
    return new ActivityModule_ProvidesAppRatingServiceFactory(activityProvider, logProvider);
  }

  // Direct entry point for resolved values. It throws NullPointerException if the module returns
  // null.
  public static AppRatingService providesAppRatingService(AppCompatActivity activity,
      LogUtils logUtils) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.providesAppRatingService(activity, logUtils));
  }
}
