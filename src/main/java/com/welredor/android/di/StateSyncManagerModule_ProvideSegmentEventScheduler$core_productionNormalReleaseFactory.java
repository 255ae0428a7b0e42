/*
 * Supplies the Scheduler that StateSyncManagerModule provides under a javax.inject.Named
 * qualifier. Both get() and the static provide method ask the module's shared INSTANCE on every
 * call, and the factory keeps no copy of the result. create always returns the one holder
 * instance.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class StateSyncManagerModule_ProvideSegmentEventScheduler$core_productionNormalReleaseFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideSegmentEventScheduler$core_productionNormalRelease();
  }

  public static StateSyncManagerModule_ProvideSegmentEventScheduler$core_productionNormalReleaseFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static Scheduler provideSegmentEventScheduler$core_productionNormalRelease() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // caller ever receives a null Scheduler from here.
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideSegmentEventScheduler$core_productionNormalRelease());
  }

  public abstract static class InstanceHolder {
    /**
     * The factory holds no state, so this single instance is enough for every caller.
     */
    public static final StateSyncManagerModule_ProvideSegmentEventScheduler$core_productionNormalReleaseFactory INSTANCE = new StateSyncManagerModule_ProvideSegmentEventScheduler$core_productionNormalReleaseFactory();

    public static StateSyncManagerModule_ProvideSegmentEventScheduler$core_productionNormalReleaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
