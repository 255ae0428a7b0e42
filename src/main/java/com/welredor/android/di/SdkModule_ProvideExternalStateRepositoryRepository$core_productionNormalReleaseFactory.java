/*
 * Supplies a NamedRepositoryAdapter over kotlin Pair of two Strings by giving a
 * RepositoryAdapterFactory to the SdkModule's provideExternalStateRepositoryRepository method. It
 * has the same shape as the device-id and user-id factories, but its adapter holds String pairs
 * rather than single Strings. get resolves the adapter factory each time and returns the module's
 * result only if it is non-null.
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

import kotlin.Pair;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SdkModule_ProvideExternalStateRepositoryRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<Pair<String, String>>> {
  public final SdkModule module;

  // Provider of the RepositoryAdapterFactory, the only input the module method takes. It is asked
  // for a value on every get.
  public final Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider;

  public SdkModule_ProvideExternalStateRepositoryRepository$core_productionNormalReleaseFactory(
      SdkModule module,
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    this.module = module;
    this.repositoryAdapterFactoryProvider = repositoryAdapterFactoryProvider;
  }

  @Override
  public NamedRepositoryAdapter<Pair<String, String>> get() {
    // Goes through the static method so the null check applies the same way to get and to direct
    // callers.
    return provideExternalStateRepositoryRepository$core_productionNormalRelease(module, repositoryAdapterFactoryProvider.get());
  }

  public static SdkModule_ProvideExternalStateRepositoryRepository$core_productionNormalReleaseFactory create(
      SdkModule module,
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    // Stores the module and provider without checking them. A null shows up only when get uses it.
    return new SdkModule_ProvideExternalStateRepositoryRepository$core_productionNormalReleaseFactory(module, repositoryAdapterFactoryProvider);
  }

  public static NamedRepositoryAdapter<Pair<String, String>> provideExternalStateRepositoryRepository$core_productionNormalRelease(
      SdkModule instance, RepositoryAdapterFactory repositoryAdapterFactory) {
    // A null adapter from the module becomes a NullPointerException here. Otherwise the adapter is
    // returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideExternalStateRepositoryRepository$core_productionNormalRelease(repositoryAdapterFactory));
  }
}
