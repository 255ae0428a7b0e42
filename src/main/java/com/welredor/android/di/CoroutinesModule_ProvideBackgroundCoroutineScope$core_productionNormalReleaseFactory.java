/*
 * Dagger factory exposing a Named CoroutineScope taken from CoroutinesModule's background-scope
 * method. The module is a static INSTANCE, so the factory has no fields and is shared through
 * InstanceHolder. It forwards each get() to the module with a null check.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CoroutinesModule_ProvideBackgroundCoroutineScope$core_productionNormalReleaseFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    // This factory stores nothing, so whether repeated calls give the same scope depends entirely
    // on the module method.
    return provideBackgroundCoroutineScope$core_productionNormalRelease();
  }

  public static CoroutinesModule_ProvideBackgroundCoroutineScope$core_productionNormalReleaseFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static CoroutineScope provideBackgroundCoroutineScope$core_productionNormalRelease() {
    // A null scope from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideBackgroundCoroutineScope$core_productionNormalRelease());
  }

  public abstract static class InstanceHolder {
    public static final CoroutinesModule_ProvideBackgroundCoroutineScope$core_productionNormalReleaseFactory INSTANCE = new CoroutinesModule_ProvideBackgroundCoroutineScope$core_productionNormalReleaseFactory();

    public static CoroutinesModule_ProvideBackgroundCoroutineScope$core_productionNormalReleaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
