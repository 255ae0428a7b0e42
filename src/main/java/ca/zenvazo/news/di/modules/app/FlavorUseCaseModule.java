/*
 * Extends UseCaseModule with two singleton bindings. One is a GetTrafficUrlUseCase tied to one
 * fixed page address. The other is an UpdateLocalFeatureShownUseCase built from the app key-value
 * storage and a LogUtils taken from the graph.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.traffic.GetTrafficUrlUseCase;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.UpdateLocalFeatureShownUseCase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class FlavorUseCaseModule extends UseCaseModule {
  @Provides
  @Singleton
  GetTrafficUrlUseCase providesGetTrafficUrlUseCase() {
    // The address is a constant here, so pointing the traffic use case elsewhere means editing
    // this string.
    return new GetTrafficUrlUseCase("https://www.traffic.example/more/mobile-travel-times");
  }

  @Provides
  @Singleton
  UpdateLocalFeatureShownUseCase providesUpdateLocalFeatureShownUseCase(AppKeyValueStorage storage, LogUtils log) {
    return new UpdateLocalFeatureShownUseCase(storage, log);
  }
}
