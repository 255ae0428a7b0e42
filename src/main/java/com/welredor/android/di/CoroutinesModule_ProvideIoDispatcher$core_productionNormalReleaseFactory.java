/*
 * Dagger factory supplying a Named CoroutineDispatcher from CoroutinesModule. With no dependencies
 * it is a shared factory held in InstanceHolder, and get() returns the module's dispatcher after a
 * null check.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CoroutinesModule_ProvideIoDispatcher$core_productionNormalReleaseFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    // The factory keeps no reference to the dispatcher, so it returns the same dispatcher across
    // calls only if the module method does.
    return provideIoDispatcher$core_productionNormalRelease();
  }

  public static CoroutinesModule_ProvideIoDispatcher$core_productionNormalReleaseFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static CoroutineDispatcher provideIoDispatcher$core_productionNormalRelease() {
    // checkNotNullFromProvides turns a null dispatcher into a NullPointerException, so callers
    // never receive null from this binding.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideIoDispatcher$core_productionNormalRelease());
  }

  public abstract static class InstanceHolder {
    public static final CoroutinesModule_ProvideIoDispatcher$core_productionNormalReleaseFactory INSTANCE = new CoroutinesModule_ProvideIoDispatcher$core_productionNormalReleaseFactory();

    public static CoroutinesModule_ProvideIoDispatcher$core_productionNormalReleaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
