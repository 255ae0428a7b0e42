/*
 * Dagger factory for a Named String binding produced by ConfigurationProviderModule's
 * organisation-id method. It takes no dependencies, reaches the module through its static
 * INSTANCE, and create() returns one shared factory.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ConfigurationProviderModule_ProvideOrganisationId$core_productionNormalReleaseFactory implements Factory<String> {
  @Override
  public String get() {
    // The module is called on every get(); the Singleton scope metadata does not make this factory
    // cache the string.
    return provideOrganisationId$core_productionNormalRelease();
  }

  public static ConfigurationProviderModule_ProvideOrganisationId$core_productionNormalReleaseFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static String provideOrganisationId$core_productionNormalRelease() {
    // Only null is rejected here, with a NullPointerException; any non-null string is returned as
    // the module gave it.
    return Preconditions.checkNotNullFromProvides(ConfigurationProviderModule.INSTANCE.provideOrganisationId$core_productionNormalRelease());
  }

  public abstract static class InstanceHolder {
    public static final ConfigurationProviderModule_ProvideOrganisationId$core_productionNormalReleaseFactory INSTANCE = new ConfigurationProviderModule_ProvideOrganisationId$core_productionNormalReleaseFactory();

    public static ConfigurationProviderModule_ProvideOrganisationId$core_productionNormalReleaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
