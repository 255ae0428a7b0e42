/*
 * Dagger factory for NetworkStateProvider. Each get() resolves the activity, session storage,
 * scheduler and logging providers and passes them in that order to
 * ActivityModule.providesNetworkStateProvider, via a static method that rejects null. No instance
 * is cached.
 */
package ca.zenvazo.news.di.modules.activity;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.domain.provider.NetworkStateProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesNetworkStateProviderFactory implements Factory<NetworkStateProvider> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  /**
   * This field holds a Provider of SchedulerProvider, so calling get() on it yields the
   * SchedulerProvider passed as the third argument.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LogUtils> logProvider;

  /**
   * Only stores the providers, and none is called until get().
   */
  public ActivityModule_ProvidesNetworkStateProviderFactory(
      Provider<AppCompatActivity> activityProvider, Provider<SessionStorage> sessionStorageProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<LogUtils> logProvider) {
    this.activityProvider = activityProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.schedulerProvider = schedulerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public NetworkStateProvider get() {
    // Every provider is queried on each call.
    return providesNetworkStateProvider(activityProvider.get(), sessionStorageProvider.get(), schedulerProvider.get(), logProvider.get());
  }

  /**
   * Static twin of the constructor, with the same argument order.
   */
  public static ActivityModule_ProvidesNetworkStateProviderFactory create(
      Provider<AppCompatActivity> activityProvider, Provider<SessionStorage> sessionStorageProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<LogUtils> logProvider) {
    return new ActivityModule_ProvidesNetworkStateProviderFactory(activityProvider, sessionStorageProvider, schedulerProvider, logProvider);
  }

  public static NetworkStateProvider providesNetworkStateProvider(AppCompatActivity activity,
      SessionStorage sessionStorage, SchedulerProvider schedulerProvider, LogUtils log) {
    // checkNotNull turns a null from the module method into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(ActivityModule.providesNetworkStateProvider(activity, sessionStorage, schedulerProvider, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
