/*
 * Dagger factory for BreakingNewsContentMapper. get() resolves a LogUtils from its provider and
 * passes it with the stored MapperModule to the static helper. The helper calls
 * providesContentMapper and throws if that returns null. The Singleton scope is metadata for the
 * component, which means this class itself keeps no instance between calls.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.content.BreakingNewsContentMapper;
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
public final class MapperModule_ProvidesContentMapperFactory implements Factory<BreakingNewsContentMapper> {
  private final MapperModule module;

  private final Provider<LogUtils> logProvider;

  public MapperModule_ProvidesContentMapperFactory(MapperModule module,
      Provider<LogUtils> logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public BreakingNewsContentMapper get() {
    // The log provider is resolved per call, so its own scoping decides whether each mapper shares
    // one logger.
    return providesContentMapper(module, logProvider.get());
  }

  public static MapperModule_ProvidesContentMapperFactory create(MapperModule module,
      Provider<LogUtils> logProvider) {
    return new MapperModule_ProvidesContentMapperFactory(module, logProvider);
  }

  public static BreakingNewsContentMapper providesContentMapper(MapperModule instance,
      LogUtils log) {
    // Rejects a null mapper with a NullPointerException instead of passing it on.
    return Preconditions.checkNotNullFromProvides(instance.providesContentMapper(log));
  }
}
