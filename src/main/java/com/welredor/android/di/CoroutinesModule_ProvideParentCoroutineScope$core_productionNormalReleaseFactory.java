/*
 * Dagger factory returning the Named parent CoroutineScope from CoroutinesModule. It has no
 * fields, is created once on demand inside InstanceHolder, and forwards each get() to the module's
 * provide method, rejecting null.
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
public final class CoroutinesModule_ProvideParentCoroutineScope$core_productionNormalReleaseFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    // get() and the static method give the same result; the static form needs no factory instance.
    return provideParentCoroutineScope$core_productionNormalRelease();
  }

  public static CoroutinesModule_ProvideParentCoroutineScope$core_productionNormalReleaseFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static CoroutineScope provideParentCoroutineScope$core_productionNormalRelease() {
    // The module is reached through its static INSTANCE, so no module object has to be passed in,
    // and a null scope throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideParentCoroutineScope$core_productionNormalRelease());
  }

  public abstract static class InstanceHolder {
    public static final CoroutinesModule_ProvideParentCoroutineScope$core_productionNormalReleaseFactory INSTANCE = new CoroutinesModule_ProvideParentCoroutineScope$core_productionNormalReleaseFactory();

    public static CoroutinesModule_ProvideParentCoroutineScope$core_productionNormalReleaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
