/*
 * Builds the connectivity service with no inputs from the graph. get passes the stored service
 * module to the static helper, which calls its provider method and rejects a null result with a
 * NullPointerException. Any singleton reuse comes from the component wrapping this factory, since
 * every get here calls the module method again.
 */
package ca.zenvazo.news.di.modules.app;

import com.evtara.media.news.sdk.service.ConnectivityService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvidesConnectivityServiceFactory implements Factory<ConnectivityService> {
  private final ServiceModule module;

  public ServiceModule_ProvidesConnectivityServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityService get() {
    return providesConnectivityService(module);
  }

  public static ServiceModule_ProvidesConnectivityServiceFactory create(ServiceModule module) {
    return new ServiceModule_ProvidesConnectivityServiceFactory(module);
  }

  public static ConnectivityService providesConnectivityService(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesConnectivityService());
  }
}
