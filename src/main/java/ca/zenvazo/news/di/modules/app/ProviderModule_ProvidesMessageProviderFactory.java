/*
 * Dagger factory for MessageProvider. get() resolves a ReportingService and a LogUtils, then
 * passes them, with the ProviderModule, to the static helper. The helper calls
 * providesMessageProvider and throws if the result is null. The ReportingService type is the one
 * bound by AppModule's reporting service factory, so that binding is resolved first whenever this
 * one is built.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.service.ReportingService;
import ca.zenvazo.news.domain.util.LogUtils;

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
public final class ProviderModule_ProvidesMessageProviderFactory implements Factory<MessageProvider> {
  private final ProviderModule module;

  // Read on every get(). Its own Singleton scoping means repeated calls can share one reporting
  // service.
  private final Provider<ReportingService> reportingServiceProvider;

  // Also read on every get(), after the reporting service.
  private final Provider<LogUtils> logProvider;

  public ProviderModule_ProvidesMessageProviderFactory(ProviderModule module,
      Provider<ReportingService> reportingServiceProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.reportingServiceProvider = reportingServiceProvider;
    this.logProvider = logProvider;
  }

  @Override
  public MessageProvider get() {
    // The argument order here, reporting service then logger, must match the module method's
    // signature.
    return providesMessageProvider(module, reportingServiceProvider.get(), logProvider.get());
  }

  public static ProviderModule_ProvidesMessageProviderFactory create(ProviderModule module,
      Provider<ReportingService> reportingServiceProvider, Provider<LogUtils> logProvider) {
    return new ProviderModule_ProvidesMessageProviderFactory(module, reportingServiceProvider, logProvider);
  }

  public static MessageProvider providesMessageProvider(ProviderModule instance,
      ReportingService reportingService, LogUtils log) {
    // Rejects a null MessageProvider with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesMessageProvider(reportingService, log));
  }
}
