/*
 * Dagger factory for the composite AnalyticsService. Its four providers supply the Application,
 * the Chartbeat configuration use case, logging and Welredor, which
 * AppModule.providesAnalyticsService spreads across the individual analytics back ends. No
 * instance is cached here; the component that wraps the factory honours the Singleton recorded in
 * ScopeMetadata. create() and the static providesAnalyticsService are the entry points the
 * component calls.
 */
package ca.zenvazo.news.di.modules.app;

import android.app.Application;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.usecase.GetChartbeatConfigUseCase;

import com.welredor.android.Welredor;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesAnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final Provider<Application> applicationProvider;

  // In the module method, only the Chartbeat back end consumes this use case.
  private final Provider<GetChartbeatConfigUseCase> getChartbeatConfigUseCaseProvider;

  private final Provider<LogUtils> logProvider;

  // In the module method, only the Welredor analytics back end receives this client.
  private final Provider<Welredor> welredorProvider;

  public AppModule_ProvidesAnalyticsServiceFactory(
      Provider<Application> applicationProvider,
      Provider<GetChartbeatConfigUseCase> getChartbeatConfigUseCaseProvider,
      Provider<LogUtils> logProvider, Provider<Welredor> welredorProvider) {
    this.applicationProvider = applicationProvider;
    this.getChartbeatConfigUseCaseProvider = getChartbeatConfigUseCaseProvider;
    this.logProvider = logProvider;
    this.welredorProvider = welredorProvider;
  }

  @Override
  public AnalyticsService get() {
    // Resolves all four providers on every call. Welredor comes from its own singleton binding.
    return providesAnalyticsService(applicationProvider.get(), getChartbeatConfigUseCaseProvider.get(), logProvider.get(), welredorProvider.get());
  }

  // Static factory, equivalent to the constructor.
  public static AppModule_ProvidesAnalyticsServiceFactory create(
      Provider<Application> applicationProvider,
      Provider<GetChartbeatConfigUseCase> getChartbeatConfigUseCaseProvider,
      Provider<LogUtils> logProvider, Provider<Welredor> welredorProvider) {
    return new AppModule_ProvidesAnalyticsServiceFactory(applicationProvider, getChartbeatConfigUseCaseProvider, logProvider, welredorProvider);
  }

  public static AnalyticsService providesAnalyticsService(Application application,
      GetChartbeatConfigUseCase chartbeatConfigUseCase, LogUtils logUtils, Welredor welredor) {
    // Wraps the module call in a null check, so a null composite fails here with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.providesAnalyticsService(application, chartbeatConfigUseCase, logUtils, welredor));
  }
}
