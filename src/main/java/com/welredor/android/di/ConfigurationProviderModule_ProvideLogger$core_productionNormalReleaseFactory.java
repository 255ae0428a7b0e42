/*
 * Dagger factory supplying the Logger from ConfigurationProviderModule. The module is reached
 * through its static INSTANCE, so the factory needs no constructor arguments and is shared through
 * InstanceHolder. Each get() calls the module's provide method and rejects null.
 */
package com.welredor.android.di;

import com.welredor.android.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationProviderModule_ProvideLogger$core_productionNormalReleaseFactory implements Factory<Logger> {
  @Override
  public Logger get() {
    return provideLogger$core_productionNormalRelease();
  }

  public static ConfigurationProviderModule_ProvideLogger$core_productionNormalReleaseFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static Logger provideLogger$core_productionNormalRelease() {
    // A null Logger from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(ConfigurationProviderModule.INSTANCE.provideLogger$core_productionNormalRelease());
  }

  /**
   * The holder class puts off creating the shared factory until create() first touches it, and JVM
   * class initialisation makes that creation happen exactly once.
   */
  public abstract static class InstanceHolder {
    public static final ConfigurationProviderModule_ProvideLogger$core_productionNormalReleaseFactory INSTANCE = new ConfigurationProviderModule_ProvideLogger$core_productionNormalReleaseFactory();

    public static ConfigurationProviderModule_ProvideLogger$core_productionNormalReleaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
