/*
 * Builds the AuthenticationEntityService. get() pulls a session storage, brand config util, device
 * info provider and log utils from their providers at call time, then passes them with the held
 * AppModule instance to the static provideAuthenticationEntityService, which calls the module's
 * instance method and rejects a null result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.authentication.AuthenticationEntityService;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthenticationEntityServiceFactory
    implements Factory<AuthenticationEntityService> {
  private final AppModule module;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<LogUtils> logUtilsProvider;

  /**
   * Only stores the module and providers; nothing is resolved until get() runs, so building this
   * factory triggers no dependency creation.
   */
  public AppModule_ProvideAuthenticationEntityServiceFactory(AppModule module,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<LogUtils> logUtilsProvider) {
    this.module = module;
    this.sessionStorageProvider = sessionStorageProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.logUtilsProvider = logUtilsProvider;
  }

  /**
   * Each call asks every provider afresh, in argument order; whether that yields a new or shared
   * object depends on how each provider is scoped.
   */
  @Override
  public AuthenticationEntityService get() {
    return provideAuthenticationEntityService(module, sessionStorageProvider.get(), brandConfigUtilProvider.get(), deviceInfoProvider.get(), logUtilsProvider.get());
  }

  public static AppModule_ProvideAuthenticationEntityServiceFactory create(AppModule module,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<LogUtils> logUtilsProvider) {
    return new AppModule_ProvideAuthenticationEntityServiceFactory(module, sessionStorageProvider, brandConfigUtilProvider, deviceInfoProvider, logUtilsProvider);
  }

  /**
   * Static entry usable without a factory object; Preconditions.checkNotNull throws a
   * NullPointerException carrying the message below if the module method returns null.
   */
  public static AuthenticationEntityService provideAuthenticationEntityService(AppModule instance,
      SessionStorage sessionStorage, BrandConfigUtil brandConfigUtil,
      DeviceInfoProvider deviceInfoProvider, LogUtils logUtils) {
    return Preconditions.checkNotNull(instance.provideAuthenticationEntityService(sessionStorage, brandConfigUtil, deviceInfoProvider, logUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
