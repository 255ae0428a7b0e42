/*
 * Dagger factory for AuthenticationService. Each get() resolves four providers (the activity,
 * brand configuration, authentication entity service and logging) and hands them in that order to
 * ActivityModule.providesAuthenticationService through a static method that refuses a null result.
 * Nothing is cached, so every get() runs the module method again.
 */
package ca.zenvazo.news.di.modules.activity;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.domain.authentication.AuthenticationEntityService;
import ca.zenvazo.news.domain.authentication.AuthenticationService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesAuthenticationServiceFactory implements Factory<AuthenticationService> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<AuthenticationEntityService> authenticationEntityServiceProvider;

  private final Provider<LogUtils> logProvider;

  /**
   * Stores the four providers without resolving them.
   */
  public ActivityModule_ProvidesAuthenticationServiceFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<AuthenticationEntityService> authenticationEntityServiceProvider,
      Provider<LogUtils> logProvider) {
    this.activityProvider = activityProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.authenticationEntityServiceProvider = authenticationEntityServiceProvider;
    this.logProvider = logProvider;
  }

  @Override
  public AuthenticationService get() {
    // Each provider is called once per get(), in the module method's parameter order.
    return providesAuthenticationService(activityProvider.get(), brandConfigUtilProvider.get(), authenticationEntityServiceProvider.get(), logProvider.get());
  }

  /**
   * Static form of the constructor, taking the same four providers in the same order.
   */
  public static ActivityModule_ProvidesAuthenticationServiceFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<AuthenticationEntityService> authenticationEntityServiceProvider,
      Provider<LogUtils> logProvider) {
    return new ActivityModule_ProvidesAuthenticationServiceFactory(activityProvider, brandConfigUtilProvider, authenticationEntityServiceProvider, logProvider);
  }

  /**
   * Callable directly by code that already holds the four values, with the same null check as
   * get().
   */
  public static AuthenticationService providesAuthenticationService(AppCompatActivity activity,
      BrandConfigUtil brandConfigUtil, AuthenticationEntityService authenticationEntityService,
      LogUtils log) {
    // A null from the module method makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(ActivityModule.providesAuthenticationService(activity, brandConfigUtil, authenticationEntityService, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
