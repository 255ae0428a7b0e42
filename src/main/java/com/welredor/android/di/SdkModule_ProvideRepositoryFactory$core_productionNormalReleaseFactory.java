/*
 * Builds a RepositoryAdapterFactory from a Repository, a Moshi instance and an ErrorReporter
 * through the SdkModule's provide method. Its output type is the input of the device-id, user-id
 * and external-state adapter factories in this package. Its Repository input is the type the
 * NetworkModule repository factory produces. get resolves all three providers in order on every
 * call and rejects a null result.
 */
package com.welredor.android.di;

import com.welredor.android.common.Repository;
import com.welredor.android.common.RepositoryAdapterFactory;
import com.welredor.android.errorreporting.ErrorReporter;
import com.squareup.moshi.Moshi;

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
public final class SdkModule_ProvideRepositoryFactory$core_productionNormalReleaseFactory implements Factory<RepositoryAdapterFactory> {
  public final SdkModule module;

  // Provider of the Repository the adapter factory wraps. It is resolved first in get.
  public final Provider<Repository> repositoryProvider;

  // Provider of the Moshi instance, resolved second in get. It is passed on unchanged.
  public final Provider<Moshi> moshiProvider;

  // Provider of the ErrorReporter, resolved last. If an earlier provider throws, this one is never
  // asked.
  public final Provider<ErrorReporter> errorReporterProvider;

  public SdkModule_ProvideRepositoryFactory$core_productionNormalReleaseFactory(SdkModule module,
      Provider<Repository> repositoryProvider, Provider<Moshi> moshiProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.moshiProvider = moshiProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public RepositoryAdapterFactory get() {
    // Arguments are evaluated left to right, so Repository, Moshi and ErrorReporter are fetched in
    // that order before the module runs.
    return provideRepositoryFactory$core_productionNormalRelease(module, repositoryProvider.get(), moshiProvider.get(), errorReporterProvider.get());
  }

  public static SdkModule_ProvideRepositoryFactory$core_productionNormalReleaseFactory create(
      SdkModule module, Provider<Repository> repositoryProvider, Provider<Moshi> moshiProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    return new SdkModule_ProvideRepositoryFactory$core_productionNormalReleaseFactory(module, repositoryProvider, moshiProvider, errorReporterProvider);
  }

  public static RepositoryAdapterFactory provideRepositoryFactory$core_productionNormalRelease(
      SdkModule instance, Repository repository, Moshi moshi, ErrorReporter errorReporter) {
    // A null RepositoryAdapterFactory from the module becomes a NullPointerException, so a
    // successful call always returns a usable factory object.
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryFactory$core_productionNormalRelease(repository, moshi, errorReporter));
  }
}
