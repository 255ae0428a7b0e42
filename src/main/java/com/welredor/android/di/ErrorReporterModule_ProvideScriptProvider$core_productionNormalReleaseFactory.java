/*
 * Dagger factory that asks ErrorReporterModule for a Named ScriptProvider, feeding it a
 * ScriptProvider taken from another provider. It holds the module instance and that upstream
 * provider, resolves the upstream on every get(), and rejects a null result from the module.
 */
package com.welredor.android.di;

import com.welredor.android.engine.ScriptProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ErrorReporterModule_ProvideScriptProvider$core_productionNormalReleaseFactory implements Factory<ScriptProvider> {
  public final ErrorReporterModule module;

  /**
   * This is the upstream binding, whose value is the input the module turns into the Named result.
   */
  public final Provider<ScriptProvider> scriptProvider;

  public ErrorReporterModule_ProvideScriptProvider$core_productionNormalReleaseFactory(
      ErrorReporterModule module, Provider<ScriptProvider> scriptProvider) {
    this.module = module;
    this.scriptProvider = scriptProvider;
  }

  @Override
  public ScriptProvider get() {
    // The upstream provider is resolved before the module call, so its get() runs every time this
    // factory's get() does.
    return provideScriptProvider$core_productionNormalRelease(module, scriptProvider.get());
  }

  public static ErrorReporterModule_ProvideScriptProvider$core_productionNormalReleaseFactory create(
      ErrorReporterModule module, Provider<ScriptProvider> scriptProvider) {
    return new ErrorReporterModule_ProvideScriptProvider$core_productionNormalReleaseFactory(module, scriptProvider);
  }

  public static ScriptProvider provideScriptProvider$core_productionNormalRelease(
      ErrorReporterModule instance, ScriptProvider scriptProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideScriptProvider$core_productionNormalRelease(scriptProvider));
  }
}
