/*
 * Supplies a NamedRepositoryAdapter of String by handing a RepositoryAdapterFactory to the
 * SdkModule's provideDeviceIdRepository method. It shares its input type with the user-id and
 * external-state factories in this package, which differ only in the module method they call and,
 * for external state, the adapter's element type. A null adapter from the module is rejected, and
 * get keeps nothing between calls.
 */
package com.welredor.android.di;

import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.common.RepositoryAdapterFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SdkModule_ProvideDeviceIdRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<String>> {
  public final SdkModule module;

  // Provider of the RepositoryAdapterFactory the module uses to create the adapter. That type is
  // what the SdkModule repository-factory factory produces.
  public final Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider;

  public SdkModule_ProvideDeviceIdRepository$core_productionNormalReleaseFactory(SdkModule module,
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    this.module = module;
    this.repositoryAdapterFactoryProvider = repositoryAdapterFactoryProvider;
  }

  @Override
  public NamedRepositoryAdapter<String> get() {
    // The adapter factory is fetched on each call and passed through. A change in what that
    // provider returns is seen on the next get.
    return provideDeviceIdRepository$core_productionNormalRelease(module, repositoryAdapterFactoryProvider.get());
  }

  public static SdkModule_ProvideDeviceIdRepository$core_productionNormalReleaseFactory create(
      SdkModule module, Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    return new SdkModule_ProvideDeviceIdRepository$core_productionNormalReleaseFactory(module, repositoryAdapterFactoryProvider);
  }

  public static NamedRepositoryAdapter<String> provideDeviceIdRepository$core_productionNormalRelease(
      SdkModule instance, RepositoryAdapterFactory repositoryAdapterFactory) {
    // Throws a NullPointerException when the module returns null, so a successful call always
    // yields an adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceIdRepository$core_productionNormalRelease(repositoryAdapterFactory));
  }
}
