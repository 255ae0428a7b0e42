/*
 * Supplies a nullable String holding the app version name by passing one String from its provider
 * to the SdkModule's provide method. Unlike every other factory in this package, the result is not
 * null-checked, so null reaches the caller.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SdkModule_ProvideAppVersionName$core_productionNormalReleaseFactory implements Factory<String> {
  public final SdkModule module;

  // Provider of the single String input. The module turns it into the version name returned by
  // get.
  public final Provider<String> stringProvider;

  public SdkModule_ProvideAppVersionName$core_productionNormalReleaseFactory(SdkModule module,
      Provider<String> stringProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
  }

  @Override
  @Nullable
  public String get() {
    // Both this method and the static one are marked Nullable, so code receiving the value must
    // handle null.
    return provideAppVersionName$core_productionNormalRelease(module, stringProvider.get());
  }

  public static SdkModule_ProvideAppVersionName$core_productionNormalReleaseFactory create(
      SdkModule module, Provider<String> stringProvider) {
    return new SdkModule_ProvideAppVersionName$core_productionNormalReleaseFactory(module, stringProvider);
  }

  @Nullable
  public static String provideAppVersionName$core_productionNormalRelease(SdkModule instance,
      String string) {
    // No checkNotNullFromProvides call is made here. Whatever the module returns, including null,
    // goes back to the caller as is.
    return instance.provideAppVersionName$core_productionNormalRelease(string);
  }
}
