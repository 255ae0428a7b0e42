/*
 * Builds the DefaultHeadersInterceptor from a UserAgentProvider, a PlatformProvider and a Context
 * through NetworkModule's provideDefaultHeadersInterceptor$core_productionNormalRelease. The scope
 * metadata is empty, so no scope is recorded for this binding and each get asks the module again.
 * A Retrofit factory that resolves its interceptor provider therefore gets whatever that call
 * returns. The qualifier metadata is empty as well, so the binding is matched by type alone.
 */
package com.welredor.android.di;

import android.content.Context;

import com.welredor.android.common.UserAgentProvider;
import com.welredor.android.context.PlatformProvider;
import com.welredor.android.network.DefaultHeadersInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideDefaultHeadersInterceptor$core_productionNormalReleaseFactory implements Factory<DefaultHeadersInterceptor> {
  public final NetworkModule module;

  public final Provider<UserAgentProvider> userAgentProvider;

  public final Provider<PlatformProvider> platformProvider;

  public final Provider<Context> contextProvider;

  public NetworkModule_ProvideDefaultHeadersInterceptor$core_productionNormalReleaseFactory(
      NetworkModule module, Provider<UserAgentProvider> userAgentProvider,
      Provider<PlatformProvider> platformProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
    this.platformProvider = platformProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultHeadersInterceptor get() {
    // userAgentProvider, platformProvider and contextProvider are asked in that order on every
    // call.
    return provideDefaultHeadersInterceptor$core_productionNormalRelease(module, userAgentProvider.get(), platformProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideDefaultHeadersInterceptor$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<UserAgentProvider> userAgentProvider,
      Provider<PlatformProvider> platformProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideDefaultHeadersInterceptor$core_productionNormalReleaseFactory(module, userAgentProvider, platformProvider, contextProvider);
  }

  public static DefaultHeadersInterceptor provideDefaultHeadersInterceptor$core_productionNormalRelease(
      NetworkModule instance, UserAgentProvider userAgentProvider,
      PlatformProvider platformProvider, Context context) {
    // A null interceptor from the module is turned into a NullPointerException and is never
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultHeadersInterceptor$core_productionNormalRelease(userAgentProvider, platformProvider, context));
  }
}
