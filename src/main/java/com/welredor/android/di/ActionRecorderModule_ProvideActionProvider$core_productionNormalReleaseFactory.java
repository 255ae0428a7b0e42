/*
 * Dagger factory that obtains a DebugActionProvider from an ActionRecorderModule instance. It
 * keeps the module plus providers for the queueing and no-op debug actions and for a boolean flag.
 * On each get() it reads the flag, hands the module both action providers unresolved, and then
 * rejects a null result. Unlike the no-argument factories, it is built anew by each create() call
 * rather than shared.
 */
package com.welredor.android.di;

import com.welredor.android.debug.DebugActionProvider;
import com.welredor.android.debug.NoOpDebugAction;
import com.welredor.android.debug.QueueingDebugAction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Named qualifier marks which DebugActionProvider binding this factory supplies.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ActionRecorderModule_ProvideActionProvider$core_productionNormalReleaseFactory implements Factory<DebugActionProvider> {
  public final ActionRecorderModule module;

  public final Provider<QueueingDebugAction> queueingDebugActionProvider;

  public final Provider<NoOpDebugAction> noOpDebugActionProvider;

  public final Provider<Boolean> shouldUseDebugActionTypeProvider;

  public ActionRecorderModule_ProvideActionProvider$core_productionNormalReleaseFactory(
      ActionRecorderModule module,
      Provider<QueueingDebugAction> queueingDebugActionProvider,
      Provider<NoOpDebugAction> noOpDebugActionProvider,
      Provider<Boolean> shouldUseDebugActionTypeProvider) {
    this.module = module;
    this.queueingDebugActionProvider = queueingDebugActionProvider;
    this.noOpDebugActionProvider = noOpDebugActionProvider;
    this.shouldUseDebugActionTypeProvider = shouldUseDebugActionTypeProvider;
  }

  @Override
  public DebugActionProvider get() {
    // The flag provider is asked for a Boolean on every call, and that value is unboxed to
    // boolean, so a null from it would throw. The two action providers are passed as providers, so
    // no action object is created at this point.
    return provideActionProvider$core_productionNormalRelease(module, queueingDebugActionProvider, noOpDebugActionProvider, shouldUseDebugActionTypeProvider.get());
  }

  public static ActionRecorderModule_ProvideActionProvider$core_productionNormalReleaseFactory create(
      ActionRecorderModule module,
      Provider<QueueingDebugAction> queueingDebugActionProvider,
      Provider<NoOpDebugAction> noOpDebugActionProvider,
      Provider<Boolean> shouldUseDebugActionTypeProvider) {
    return new ActionRecorderModule_ProvideActionProvider$core_productionNormalReleaseFactory(module, queueingDebugActionProvider, noOpDebugActionProvider, shouldUseDebugActionTypeProvider);
  }

  public static DebugActionProvider provideActionProvider$core_productionNormalRelease(
      ActionRecorderModule instance,
      Provider<QueueingDebugAction> queueingDebugActionProvider,
      Provider<NoOpDebugAction> noOpDebugActionProvider,
      boolean shouldUseDebugActionType) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // which a provides method may not do.
    return Preconditions.checkNotNullFromProvides(instance.provideActionProvider$core_productionNormalRelease(queueingDebugActionProvider, noOpDebugActionProvider, shouldUseDebugActionType));
  }
}
