/*
 * Supplies an RxJava Scheduler from the StateSyncManagerModule singleton, which needs no module
 * instance and no inputs. Because it holds no state, one shared factory is handed out through a
 * nested holder class. A null Scheduler is rejected.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StateSyncManagerModule_ProvideEngineScheduler$core_productionNormalReleaseFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    // Delegates to the static method, which reads StateSyncManagerModule.INSTANCE directly, so
    // this call has no per-instance input.
    return provideEngineScheduler$core_productionNormalRelease();
  }

  public static StateSyncManagerModule_ProvideEngineScheduler$core_productionNormalReleaseFactory create(
      ) {
    // Always returns the shared holder instance rather than a new factory. This is possible
    // because the factory has no fields.
    return InstanceHolder.instance();
  }

  public static Scheduler provideEngineScheduler$core_productionNormalRelease(
      ) {
    // checkNotNullFromProvides throws a NullPointerException if the module's method returns null.
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideEngineScheduler$core_productionNormalRelease());
  }

  // Holder for the shared factory. Its static field is created when the holder class is first
  // initialized, which the JVM does at most once.
  public abstract static class InstanceHolder {
    public static final StateSyncManagerModule_ProvideEngineScheduler$core_productionNormalReleaseFactory INSTANCE = new StateSyncManagerModule_ProvideEngineScheduler$core_productionNormalReleaseFactory();

    /**
     * Returns the same instance on every call. The create method relies on this.
     */
    public static StateSyncManagerModule_ProvideEngineScheduler$core_productionNormalReleaseFactory instance() {
      return INSTANCE;
    }
  }
}
