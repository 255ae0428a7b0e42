/*
 * Supplies DeeplinkService from seven providers: activity, navigation, scheduler, notifications
 * use case, AMP URL use case, playback requests and logger. Each get() resolves all seven and
 * passes them to the static method, which calls ActivityModule.providesDeeplinkService and rejects
 * a null result. The module also reads the deeplink manager and environment repository from
 * NewsApp's service locator, so that locator must be ready before get() runs. The activity
 * provider must yield a FlavorMainActivity, which ties this factory to graphs that bind that type.
 */
package ca.zenvazo.news.di.modules.activity;

import ca.zenvazo.news.domain.amp.usecase.GetAmpUrlUseCase;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.DeeplinkService;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.usecase.IsPersonalNotificationsEnabledUseCase;
import ca.zenvazo.news.view.main.flavor.FlavorMainActivity;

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
public final class ActivityModule_ProvidesDeeplinkServiceFactory implements Factory<DeeplinkService> {
  // The activity comes typed as FlavorMainActivity, not BaseActivity, because the module method
  // requires that subtype.
  private final Provider<FlavorMainActivity> activityProvider;

  // Navigation is resolved through its own provider. With the activity scope, this is the same
  // navigation service the rest of the activity uses.
  private final Provider<FlavorNavigationService> navigationServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<IsPersonalNotificationsEnabledUseCase> personalNotificationsEnabledUseCaseProvider;

  private final Provider<GetAmpUrlUseCase> getAmpUrlUseCaseProvider;

  // Holds requests built from ad unit and device info. It is passed on to the deeplink service
  // unchanged.
  private final Provider<PlaybackRequestProvider> playbackRequestProvider;

  private final Provider<LogUtils> logProvider;

  public ActivityModule_ProvidesDeeplinkServiceFactory(Provider<FlavorMainActivity> activityProvider,
      Provider<FlavorNavigationService> navigationServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<IsPersonalNotificationsEnabledUseCase> personalNotificationsEnabledUseCaseProvider,
      Provider<GetAmpUrlUseCase> getAmpUrlUseCaseProvider,
      Provider<PlaybackRequestProvider> playbackRequestProvider, Provider<LogUtils> logProvider) {
    this.activityProvider = activityProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.personalNotificationsEnabledUseCaseProvider = personalNotificationsEnabledUseCaseProvider;
    this.getAmpUrlUseCaseProvider = getAmpUrlUseCaseProvider;
    this.playbackRequestProvider = playbackRequestProvider;
    this.logProvider = logProvider;
  }

  // Arguments are evaluated left to right, so the activity is resolved first and the logger last.
  // Each call builds a new deeplink service and re-reads the service locator.
  @Override
  public DeeplinkService get() {
    return providesDeeplinkService(activityProvider.get(), navigationServiceProvider.get(), schedulerProvider.get(), personalNotificationsEnabledUseCaseProvider.get(), getAmpUrlUseCaseProvider.get(), playbackRequestProvider.get(), logProvider.get());
  }

  // The parameter order matches the constructor and the module method, with navigation before
  // scheduler. Every type is distinct, so a swap would fail to compile rather than mix up values.
  public static ActivityModule_ProvidesDeeplinkServiceFactory create(
      Provider<FlavorMainActivity> activityProvider,
      Provider<FlavorNavigationService> navigationServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<IsPersonalNotificationsEnabledUseCase> personalNotificationsEnabledUseCaseProvider,
      Provider<GetAmpUrlUseCase> getAmpUrlUseCaseProvider,
      Provider<PlaybackRequestProvider> playbackRequestProvider, Provider<LogUtils> logProvider) {
    return new ActivityModule_ProvidesDeeplinkServiceFactory(activityProvider, navigationServiceProvider, schedulerProvider, personalNotificationsEnabledUseCaseProvider, getAmpUrlUseCaseProvider, playbackRequestProvider, logProvider);
  }

  // Direct entry point for resolved values. The module hands the scheduler to the constructor
  // ahead of navigation, and checkNotNullFromProvides throws NullPointerException on a null
  // result.
  public static DeeplinkService providesDeeplinkService(FlavorMainActivity activity,
      FlavorNavigationService navigationService, SchedulerProvider schedulerProvider,
      IsPersonalNotificationsEnabledUseCase notificationsEnabledUseCase,
      GetAmpUrlUseCase getAmpUrlUseCase, PlaybackRequestProvider playbackRequestProvider,
      LogUtils logUtils) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.providesDeeplinkService(activity, navigationService, schedulerProvider, notificationsEnabledUseCase, getAmpUrlUseCase, playbackRequestProvider, logUtils));
  }
}
