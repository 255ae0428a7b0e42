/*
 * Dagger factory for a Named Boolean binding: it takes a boolean from another provider and passes
 * it through ActionRecorderModule's method, returning whatever the module derives. Resolution
 * happens on every get(), and the factory caches nothing.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ActionRecorderModule_ProvideShouldUseDebugActionType$core_productionNormalReleaseFactory implements Factory<Boolean> {
  public final ActionRecorderModule module;

  public final Provider<Boolean> shouldUseDebugActionTypeProvider;

  public ActionRecorderModule_ProvideShouldUseDebugActionType$core_productionNormalReleaseFactory(
      ActionRecorderModule module, Provider<Boolean> shouldUseDebugActionTypeProvider) {
    this.module = module;
    this.shouldUseDebugActionTypeProvider = shouldUseDebugActionTypeProvider;
  }

  @Override
  public Boolean get() {
    // The Boolean from the provider is unboxed before the call, and the boolean result is boxed
    // back for Factory<Boolean>. A null input would throw at unboxing.
    return provideShouldUseDebugActionType$core_productionNormalRelease(module, shouldUseDebugActionTypeProvider.get());
  }

  public static ActionRecorderModule_ProvideShouldUseDebugActionType$core_productionNormalReleaseFactory create(
      ActionRecorderModule module, Provider<Boolean> shouldUseDebugActionTypeProvider) {
    return new ActionRecorderModule_ProvideShouldUseDebugActionType$core_productionNormalReleaseFactory(module, shouldUseDebugActionTypeProvider);
  }

  public static boolean provideShouldUseDebugActionType$core_productionNormalRelease(
      ActionRecorderModule instance, boolean shouldUseDebugActionType) {
    // No null check is needed here because the method returns a primitive boolean, unlike the
    // object-returning provides methods in the other factories.
    return instance.provideShouldUseDebugActionType$core_productionNormalRelease(shouldUseDebugActionType);
  }
}
