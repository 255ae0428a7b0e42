/*
 * Dagger factory for AppRatingUtils. get() resolves the activity, config repository and logging
 * providers and passes them to ActivityModule.providesAppRatingUtils through a static method that
 * rejects a null result.
 */
package ca.zenvazo.news.di.modules.activity;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.util.AppRatingUtils;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesAppRatingUtilsFactory implements Factory<AppRatingUtils> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<LogUtils> logProvider;

  /**
   * Providers are only stored here; they are called on each get(), and no result is cached.
   */
  public ActivityModule_ProvidesAppRatingUtilsFactory(Provider<AppCompatActivity> activityProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<LogUtils> logProvider) {
    this.activityProvider = activityProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public AppRatingUtils get() {
    return providesAppRatingUtils(activityProvider.get(), configRepositoryProvider.get(), logProvider.get());
  }

  /**
   * Equivalent to the constructor, with the same three providers in the same order.
   */
  public static ActivityModule_ProvidesAppRatingUtilsFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<LogUtils> logProvider) {
    return new ActivityModule_ProvidesAppRatingUtilsFactory(activityProvider, configRepositoryProvider, logProvider);
  }

  /**
   * Usable without a factory instance when the three values are already at hand.
   */
  public static AppRatingUtils providesAppRatingUtils(AppCompatActivity activity,
      ConfigRepository configRepository, LogUtils log) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(ActivityModule.providesAppRatingUtils(activity, configRepository, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
