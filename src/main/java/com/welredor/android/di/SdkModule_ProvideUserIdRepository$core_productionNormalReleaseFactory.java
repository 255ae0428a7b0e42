/*
 * Supplies a NamedRepositoryAdapter of String by handing a RepositoryAdapterFactory to the
 * SdkModule's provideUserIdRepository method. It has the same structure and input type as the
 * device-id factory and differs only in the module method it calls. The adapter factory is
 * resolved on each get, and a null result from the module is rejected.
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
public final class SdkModule_ProvideUserIdRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<String>> {
  public final SdkModule module;

  // Provider of the RepositoryAdapterFactory, the sole input of the module method. It is consulted
  // once per get.
  public final Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider;

  public SdkModule_ProvideUserIdRepository$core_productionNormalReleaseFactory(SdkModule module,
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    this.module = module;
    this.repositoryAdapterFactoryProvider = repositoryAdapterFactoryProvider;
  }

  @Override
  public NamedRepositoryAdapter<String> get() {
    // Nothing is kept between calls, so every get asks the module for an adapter again.
    return provideUserIdRepository$core_productionNormalRelease(module, repositoryAdapterFactoryProvider.get());
  }

  public static SdkModule_ProvideUserIdRepository$core_productionNormalReleaseFactory create(
      SdkModule module, Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    return new SdkModule_ProvideUserIdRepository$core_productionNormalReleaseFactory(module, repositoryAdapterFactoryProvider);
  }

  public static NamedRepositoryAdapter<String> provideUserIdRepository$core_productionNormalRelease(
      SdkModule instance, RepositoryAdapterFactory repositoryAdapterFactory) {
    // Throws a NullPointerException when the module returns null. Otherwise the adapter is
    // returned as is.
    return Preconditions.checkNotNullFromProvides(instance.provideUserIdRepository$core_productionNormalRelease(repositoryAdapterFactory));
  }
}
