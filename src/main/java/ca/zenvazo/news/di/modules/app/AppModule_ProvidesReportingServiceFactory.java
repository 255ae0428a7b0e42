/*
 * Supplies a ReportingService to the Dagger graph: get() pulls a LogUtils from its provider and
 * passes it with the stored AppModule to the static helper, which calls
 * AppModule.providesReportingService. A null from that module method is rejected on either path.
 * The Singleton scope is only recorded as metadata, so any caching is left to the component and
 * this factory calls the module method again on each get().
 */
package ca.zenvazo.news.di.modules.app;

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
public final class AppModule_ProvidesReportingServiceFactory implements Factory<ReportingService> {
  private final AppModule module;

  private final Provider<LogUtils> logProvider;

  public AppModule_ProvidesReportingServiceFactory(AppModule module,
      Provider<LogUtils> logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public ReportingService get() {
    // The log provider is read on every call, so a scoped log binding yields the same shared
    // object each time.
    return providesReportingService(module, logProvider.get());
  }

  public static AppModule_ProvidesReportingServiceFactory create(AppModule module,
      Provider<LogUtils> logProvider) {
    return new AppModule_ProvidesReportingServiceFactory(module, logProvider);
  }

  public static ReportingService providesReportingService(AppModule instance, LogUtils log) {
    return Preconditions.checkNotNullFromProvides(instance.providesReportingService(log));
  }
}
