/*
 * Dagger factory that asks an ActionRecorderModule instance for a DebugActionRecorder. It stores
 * the module with providers for the queueing debug action, the no-op debug action and a boolean
 * flag. Each get() resolves only the flag and passes both action providers through to the module,
 * whose result must not be null. Because it carries a module instance and providers, each create()
 * call makes a new factory rather than sharing one.
 */
package com.welredor.android.di;

import com.welredor.android.debug.DebugActionRecorder;
import com.welredor.android.debug.NoOpDebugAction;
import com.welredor.android.debug.QueueingDebugAction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ActionRecorderModule_ProvideActionRecorder$core_productionNormalReleaseFactory implements Factory<DebugActionRecorder> {
  /**
   * Module instance supplied from outside. The provide method is an instance method, so it cannot
   * be reached through a static INSTANCE as the object modules are.
   */
  public final ActionRecorderModule module;

  public final Provider<QueueingDebugAction> queueingDebugActionProvider;

  public final Provider<NoOpDebugAction> noOpDebugActionProvider;

  public final Provider<Boolean> shouldUseDebugActionTypeProvider;

  public ActionRecorderModule_ProvideActionRecorder$core_productionNormalReleaseFactory(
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
  public DebugActionRecorder get() {
    // The flag is read and unboxed afresh on each call, and a null Boolean would throw at
    // unboxing. The action providers are forwarded unresolved, so nothing is constructed yet.
    return provideActionRecorder$core_productionNormalRelease(module, queueingDebugActionProvider, noOpDebugActionProvider, shouldUseDebugActionTypeProvider.get());
  }

  public static ActionRecorderModule_ProvideActionRecorder$core_productionNormalReleaseFactory create(
      ActionRecorderModule module,
      Provider<QueueingDebugAction> queueingDebugActionProvider,
      Provider<NoOpDebugAction> noOpDebugActionProvider,
      Provider<Boolean> shouldUseDebugActionTypeProvider) {
    return new ActionRecorderModule_ProvideActionRecorder$core_productionNormalReleaseFactory(module, queueingDebugActionProvider, noOpDebugActionProvider, shouldUseDebugActionTypeProvider);
  }

  public static DebugActionRecorder provideActionRecorder$core_productionNormalRelease(
      ActionRecorderModule instance,
      Provider<QueueingDebugAction> queueingDebugActionProvider,
      Provider<NoOpDebugAction> noOpDebugActionProvider,
      boolean shouldUseDebugActionType) {
    // A null from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideActionRecorder$core_productionNormalRelease(queueingDebugActionProvider, noOpDebugActionProvider, shouldUseDebugActionType));
  }
}
