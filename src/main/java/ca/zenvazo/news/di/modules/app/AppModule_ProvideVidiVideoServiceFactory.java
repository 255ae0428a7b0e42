/*
 * Produces a VidiVideoService from the application, an AuthenticationEntityService and a
 * BrandConfigUtil. It holds no module because AppModule.provideVidiVideoService is static; get()
 * fetches all three dependencies from providers and passes them to the static helper, which
 * null-checks the result.
 */
package ca.zenvazo.news.di.modules.app;

import android.app.Application;

import ca.zenvazo.news.domain.authentication.AuthenticationEntityService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.vidi.VidiVideoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVidiVideoServiceFactory implements Factory<VidiVideoService> {
  private final Provider<Application> applicationProvider;

  private final Provider<AuthenticationEntityService> authenticationEntityServiceProvider;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  public AppModule_ProvideVidiVideoServiceFactory(Provider<Application> applicationProvider,
      Provider<AuthenticationEntityService> authenticationEntityServiceProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.authenticationEntityServiceProvider = authenticationEntityServiceProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
  }

  /**
   * Providers are read on each call rather than at construction, so their own scoping decides
   * whether instances repeat between calls.
   */
  @Override
  public VidiVideoService get() {
    return provideVidiVideoService(applicationProvider.get(), authenticationEntityServiceProvider.get(), brandConfigUtilProvider.get());
  }

  public static AppModule_ProvideVidiVideoServiceFactory create(
      Provider<Application> applicationProvider,
      Provider<AuthenticationEntityService> authenticationEntityServiceProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider) {
    return new AppModule_ProvideVidiVideoServiceFactory(applicationProvider, authenticationEntityServiceProvider, brandConfigUtilProvider);
  }

  /**
   * The Application is passed as the context argument; a null return from the module method raises
   * NullPointerException with the message below rather than reaching callers.
   */
  public static VidiVideoService provideVidiVideoService(Application context,
      AuthenticationEntityService authenticationEntityService, BrandConfigUtil brandConfigUtil) {
    return Preconditions.checkNotNull(AppModule.provideVidiVideoService(context, authenticationEntityService, brandConfigUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
