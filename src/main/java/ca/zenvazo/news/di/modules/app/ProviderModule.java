/*
 * Dagger module binding two singletons. A SchedulerProvider is backed by SchedulerProviderImpl. A
 * MessageProvider is backed by CapiMessageProvider, which takes a ReportingService and a LogUtils
 * that the graph must supply.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.ReportingService;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.CapiMessageProvider;
import ca.zenvazo.news.provider.SchedulerProviderImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ProviderModule {

  @Provides
  @Singleton
  SchedulerProvider providesScheduler() {
    return new SchedulerProviderImpl();
  }

  @Provides
  @Singleton
  MessageProvider providesMessageProvider(ReportingService reportingService, LogUtils log) {
    // Both dependencies come from other modules, so the graph fails to build if either binding is
    // missing.
    return new CapiMessageProvider(reportingService, log);
  }
}
