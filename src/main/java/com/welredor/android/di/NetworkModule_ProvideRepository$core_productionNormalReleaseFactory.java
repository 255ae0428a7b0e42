/*
 * Builds a Repository from an Android Context and a Moshi instance by passing both to the
 * NetworkModule's provide method. Both providers are resolved on every get, Context first and then
 * Moshi. A null Repository from the module is rejected with a NullPointerException. Its output
 * type is the Repository input taken by the SdkModule repository-factory factory in this package.
 */
package com.welredor.android.di;

import android.content.Context;

import com.welredor.android.common.Repository;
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
public final class NetworkModule_ProvideRepository$core_productionNormalReleaseFactory implements Factory<Repository> {
  public final NetworkModule module;

  // Provider of the Android Context handed to the module. Which Context it yields is decided
  // outside this class.
  public final Provider<Context> contextProvider;

  public final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideRepository$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Repository get() {
    // Nothing is cached here, so each get asks the module for a new Repository through the static
    // method.
    return provideRepository$core_productionNormalRelease(module, contextProvider.get(), moshiProvider.get());
  }

  public static NetworkModule_ProvideRepository$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideRepository$core_productionNormalReleaseFactory(module, contextProvider, moshiProvider);
  }

  public static Repository provideRepository$core_productionNormalRelease(NetworkModule instance,
      Context context, Moshi moshi) {
    // The non-null check means callers of this method never receive a null Repository. The module
    // returning null raises an exception instead.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository$core_productionNormalRelease(context, moshi));
  }
}
