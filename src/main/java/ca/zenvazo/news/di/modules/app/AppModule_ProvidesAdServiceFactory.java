/*
 * Dagger factory that turns five providers into an AdService by delegating to
 * AppModule.providesAdService. Dependencies are looked up when get() runs rather than when the
 * factory is built. The component, not this class, applies the Singleton caching recorded in
 * ScopeMetadata. The static providesAdService lets the component skip the factory object and call
 * the module directly.
 */
package ca.zenvazo.news.di.modules.app;

import android.app.Application;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.ads.AdService;

import com.welredor.android.Welredor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Creates an AdService per get(). Its Welredor dependency comes from the shared singleton
 * binding, not a new client.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesAdServiceFactory implements Factory<AdService> {
  private final Provider<Application> applicationProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  // Holds the LogUtils provider. The field name differs from the module's parameter name, but
  // Dagger picks the binding by type.
  private final Provider<LogUtils> logProvider;

  private final Provider<Welredor> welredorProvider;

  public AppModule_ProvidesAdServiceFactory(Provider<Application> applicationProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<LogUtils> logProvider,
      Provider<Welredor> welredorProvider) {
    this.applicationProvider = applicationProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.schedulerProvider = schedulerProvider;
    this.logProvider = logProvider;
    this.welredorProvider = welredorProvider;
  }

  @Override
  public AdService get() {
    // Arguments are passed in the module method's order: application, device info, scheduler,
    // logging, then Welredor.
    return providesAdService(applicationProvider.get(), deviceInfoProvider.get(), schedulerProvider.get(), logProvider.get(), welredorProvider.get());
  }

  // Equivalent to the public constructor; the component uses this static form.
  public static AppModule_ProvidesAdServiceFactory create(
      Provider<Application> applicationProvider, Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<LogUtils> logProvider,
      Provider<Welredor> welredorProvider) {
    return new AppModule_ProvidesAdServiceFactory(applicationProvider, deviceInfoProvider, schedulerProvider, logProvider, welredorProvider);
  }

  public static AdService providesAdService(Application application,
      DeviceInfoProvider deviceInfoProvider, SchedulerProvider schedulerProvider, LogUtils logUtils,
      Welredor welredor) {
    // A null from the module method raises NullPointerException instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(AppModule.providesAdService(application, deviceInfoProvider, schedulerProvider, logUtils, welredor));
  }
}
