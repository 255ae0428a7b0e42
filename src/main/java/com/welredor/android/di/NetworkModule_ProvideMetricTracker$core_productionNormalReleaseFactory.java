/*
 * Exposes a MetricTrackerImpl under the MetricTracker type by passing it to NetworkModule's
 * provideMetricTracker$core_productionNormalRelease. Code that asks for MetricTracker, such as the
 * Api, CachedApi and CdnRetrofitBuilder factories through their providers, gets what that method
 * returns. No qualifier is recorded, so the binding is matched on type alone. The Singleton scope
 * metadata marks it for sharing by the holder of this factory.
 */
package com.welredor.android.di;

import com.welredor.android.metrics.MetricTracker;
import com.welredor.android.metrics.MetricTrackerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideMetricTracker$core_productionNormalReleaseFactory implements Factory<MetricTracker> {
  public final NetworkModule module;

  public final Provider<MetricTrackerImpl> metricTrackerImplProvider;

  public NetworkModule_ProvideMetricTracker$core_productionNormalReleaseFactory(
      NetworkModule module, Provider<MetricTrackerImpl> metricTrackerImplProvider) {
    this.module = module;
    this.metricTrackerImplProvider = metricTrackerImplProvider;
  }

  @Override
  public MetricTracker get() {
    // The implementation is resolved on each get and handed to the module, and a null result is
    // rejected in the static method.
    return provideMetricTracker$core_productionNormalRelease(module, metricTrackerImplProvider.get());
  }

  public static NetworkModule_ProvideMetricTracker$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<MetricTrackerImpl> metricTrackerImplProvider) {
    return new NetworkModule_ProvideMetricTracker$core_productionNormalReleaseFactory(module, metricTrackerImplProvider);
  }

  public static MetricTracker provideMetricTracker$core_productionNormalRelease(
      NetworkModule instance, MetricTrackerImpl metricTrackerImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideMetricTracker$core_productionNormalRelease(metricTrackerImpl));
  }
}
