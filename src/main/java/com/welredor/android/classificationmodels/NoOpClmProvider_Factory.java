/*
 * Dagger factory for NoOpClmProvider, which needs no dependencies: create() returns the single
 * factory kept in InstanceHolder, and get() delegates to newInstance(), constructing a new
 * provider on each call.
 */
package com.welredor.android.classificationmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoOpClmProvider_Factory implements Factory<NoOpClmProvider> {
  @Override
  public NoOpClmProvider get() {
    // No caching happens here, so two get() calls yield two distinct objects.
    return newInstance();
  }

  public static NoOpClmProvider_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NoOpClmProvider newInstance() {
    return new NoOpClmProvider();
  }

  public abstract static class InstanceHolder {
    public static final NoOpClmProvider_Factory INSTANCE = new NoOpClmProvider_Factory();

    public static NoOpClmProvider_Factory getInstance() {
      return INSTANCE;
    }
  }
}
