/*
 * Dagger factory for LogUtils that delegates to UtilsModule.providesLogUtils, using the stored
 * module and no other inputs.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.LogUtils;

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
public final class UtilsModule_ProvidesLogUtilsFactory implements Factory<LogUtils> {
  private final UtilsModule module;

  public UtilsModule_ProvidesLogUtilsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public LogUtils get() {
    // The module returns EmptyLogUtils.INSTANCE each time, so repeated get calls yield the same
    // object even without scoping.
    return providesLogUtils(module);
  }

  public static UtilsModule_ProvidesLogUtilsFactory create(UtilsModule module) {
    return new UtilsModule_ProvidesLogUtilsFactory(module);
  }

  public static LogUtils providesLogUtils(UtilsModule instance) {
    // A null from the module is rejected with a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesLogUtils());
  }
}
