/*
 * Supplies the WeatherCityService binding by calling ServiceModule.providesWeatherCityService,
 * which takes no dependencies, so the module reference is the only state. Each get() calls the
 * module method again and fails on null.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.service.WeatherCityService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ServiceModule_ProvidesWeatherCityServiceFactory implements Factory<WeatherCityService> {
  private final ServiceModule module;

  public ServiceModule_ProvidesWeatherCityServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public WeatherCityService get() {
    return providesWeatherCityService(module);
  }

  public static ServiceModule_ProvidesWeatherCityServiceFactory create(ServiceModule module) {
    return new ServiceModule_ProvidesWeatherCityServiceFactory(module);
  }

  public static WeatherCityService providesWeatherCityService(ServiceModule instance) {
    // checkNotNullFromProvides turns a null service into a NullPointerException at this call.
    return Preconditions.checkNotNullFromProvides(instance.providesWeatherCityService());
  }
}
