/*
 * Dagger factory that builds ActivationSegmentsMapper with its no-argument constructor. create()
 * hands out one shared factory kept in InstanceHolder, and every get() call goes through
 * newInstance() to produce a fresh mapper.
 */
package com.welredor.android.activations;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivationSegmentsMapper_Factory implements Factory<ActivationSegmentsMapper> {
  @Override
  public ActivationSegmentsMapper get() {
    return newInstance();
  }

  public static ActivationSegmentsMapper_Factory create() {
    // The holder's static field is initialised when InstanceHolder is first touched, so the shared
    // factory is created lazily and only once.
    return InstanceHolder.getInstance();
  }

  public static ActivationSegmentsMapper newInstance() {
    return new ActivationSegmentsMapper();
  }

  public abstract static class InstanceHolder {
    public static final ActivationSegmentsMapper_Factory INSTANCE = new ActivationSegmentsMapper_Factory();

    public static ActivationSegmentsMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
