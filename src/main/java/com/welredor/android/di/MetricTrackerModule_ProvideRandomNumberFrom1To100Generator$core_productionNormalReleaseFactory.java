/*
 * Dagger factory for a Named Function0<Integer> produced by MetricTrackerModule. It needs no
 * inputs, reaches the module through its static INSTANCE, and is shared through InstanceHolder.
 * get() returns the module's function after a null check.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.jvm.functions.Function0;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MetricTrackerModule_ProvideRandomNumberFrom1To100Generator$core_productionNormalReleaseFactory implements Factory<Function0<Integer>> {
  @Override
  public Function0<Integer> get() {
    // What is returned is a function, not a number. Callers invoke it to get each value, so this
    // factory plays no part when values are drawn.
    return provideRandomNumberFrom1To100Generator$core_productionNormalRelease();
  }

  public static MetricTrackerModule_ProvideRandomNumberFrom1To100Generator$core_productionNormalReleaseFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static Function0<Integer> provideRandomNumberFrom1To100Generator$core_productionNormalRelease(
      ) {
    // A null function from the module makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MetricTrackerModule.INSTANCE.provideRandomNumberFrom1To100Generator$core_productionNormalRelease());
  }

  public abstract static class InstanceHolder {
    public static final MetricTrackerModule_ProvideRandomNumberFrom1To100Generator$core_productionNormalReleaseFactory INSTANCE = new MetricTrackerModule_ProvideRandomNumberFrom1To100Generator$core_productionNormalReleaseFactory();

    public static MetricTrackerModule_ProvideRandomNumberFrom1To100Generator$core_productionNormalReleaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
