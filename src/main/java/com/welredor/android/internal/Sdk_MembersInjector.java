/*
 * Fills the injectable fields of an already constructed Sdk, drawing each value from one of
 * fifteen javax.inject providers held since construction. injectMembers calls every provider's
 * get() at injection time and passes the result to a matching static inject method, which writes
 * one field directly. runningDependencies is the exception: it receives a Lazy wrapper instead of
 * a resolved value. The static inject methods keep no state, so a caller can also set a single
 * field on its own.
 */
package com.welredor.android.internal;

import com.welredor.android.common.Repository;
import com.welredor.android.common.room.WelredorDb;
import com.welredor.android.config.ConfigProviderImpl;
import com.welredor.android.config.FetchingConfigProvider;
import com.welredor.android.config.SdkEnabledProvider;
import com.welredor.android.context.ClientContextProvider;
import com.welredor.android.debug.DebugActionProvider;
import com.welredor.android.debug.DebugActionRecorder;
import com.welredor.android.identify.FetchingUserIdProviderImpl;
import com.welredor.android.jitter.JitterEndTimeProducer;
import com.welredor.android.logging.Logger;
import com.welredor.android.metrics.MetricUpdater;
import com.welredor.android.network.NetworkErrorHandler;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
public final class Sdk_MembersInjector implements MembersInjector<Sdk> {
  /**
   * Providers are stored as given and are not invoked here. Each one is first asked for a value
   * when injectMembers runs, so one injector can serve many Sdk instances.
   */
  public final Provider<CoroutineScope> sdkScopeProvider;

  public final Provider<DebugActionRecorder> debugActionRecorderProvider;

  public final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  public final Provider<ConfigProviderImpl> configProviderImplProvider;

  public final Provider<JitterEndTimeProducer> jitterEndTimeProducerProvider;

  public final Provider<DebugActionProvider> debugActionProviderProvider;

  public final Provider<SdkEnabledProvider> sdkEnabledProviderProvider;

  public final Provider<Repository> repositoryProvider;

  public final Provider<WelredorDb> welredorDbProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<ClientContextProvider> clientContextProviderProvider;

  public final Provider<MetricUpdater> metricUpdaterProvider;

  /**
   * injectMembers never calls this provider directly. It is wrapped in a Lazy, so a
   * RunningDependencies is built only when Sdk first calls get() on that Lazy.
   */
  public final Provider<RunningDependencies> runningDependenciesProvider;

  public final Provider<FetchingConfigProvider> fetchingConfigProviderProvider;

  public final Provider<FetchingUserIdProviderImpl> fetchingUserIdProviderImplProvider;

  /**
   * This constructor only stores references and resolves no provider. A null provider would fail
   * only later, when injectMembers calls it.
   */
  public Sdk_MembersInjector(Provider<CoroutineScope> sdkScopeProvider,
      Provider<DebugActionRecorder> debugActionRecorderProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<ConfigProviderImpl> configProviderImplProvider,
      Provider<JitterEndTimeProducer> jitterEndTimeProducerProvider,
      Provider<DebugActionProvider> debugActionProviderProvider,
      Provider<SdkEnabledProvider> sdkEnabledProviderProvider,
      Provider<Repository> repositoryProvider, Provider<WelredorDb> welredorDbProvider,
      Provider<Logger> loggerProvider,
      Provider<ClientContextProvider> clientContextProviderProvider,
      Provider<MetricUpdater> metricUpdaterProvider,
      Provider<RunningDependencies> runningDependenciesProvider,
      Provider<FetchingConfigProvider> fetchingConfigProviderProvider,
      Provider<FetchingUserIdProviderImpl> fetchingUserIdProviderImplProvider) {
    this.sdkScopeProvider = sdkScopeProvider;
    this.debugActionRecorderProvider = debugActionRecorderProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.configProviderImplProvider = configProviderImplProvider;
    this.jitterEndTimeProducerProvider = jitterEndTimeProducerProvider;
    this.debugActionProviderProvider = debugActionProviderProvider;
    this.sdkEnabledProviderProvider = sdkEnabledProviderProvider;
    this.repositoryProvider = repositoryProvider;
    this.welredorDbProvider = welredorDbProvider;
    this.loggerProvider = loggerProvider;
    this.clientContextProviderProvider = clientContextProviderProvider;
    this.metricUpdaterProvider = metricUpdaterProvider;
    this.runningDependenciesProvider = runningDependenciesProvider;
    this.fetchingConfigProviderProvider = fetchingConfigProviderProvider;
    this.fetchingUserIdProviderImplProvider = fetchingUserIdProviderImplProvider;
  }

  /**
   * Static entry point that forwards every argument unchanged to the constructor, in the same
   * order.
   */
  public static MembersInjector<Sdk> create(Provider<CoroutineScope> sdkScopeProvider,
      Provider<DebugActionRecorder> debugActionRecorderProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<ConfigProviderImpl> configProviderImplProvider,
      Provider<JitterEndTimeProducer> jitterEndTimeProducerProvider,
      Provider<DebugActionProvider> debugActionProviderProvider,
      Provider<SdkEnabledProvider> sdkEnabledProviderProvider,
      Provider<Repository> repositoryProvider, Provider<WelredorDb> welredorDbProvider,
      Provider<Logger> loggerProvider,
      Provider<ClientContextProvider> clientContextProviderProvider,
      Provider<MetricUpdater> metricUpdaterProvider,
      Provider<RunningDependencies> runningDependenciesProvider,
      Provider<FetchingConfigProvider> fetchingConfigProviderProvider,
      Provider<FetchingUserIdProviderImpl> fetchingUserIdProviderImplProvider) {
    return new Sdk_MembersInjector(sdkScopeProvider, debugActionRecorderProvider, networkErrorHandlerProvider, configProviderImplProvider, jitterEndTimeProducerProvider, debugActionProviderProvider, sdkEnabledProviderProvider, repositoryProvider, welredorDbProvider, loggerProvider, clientContextProviderProvider, metricUpdaterProvider, runningDependenciesProvider, fetchingConfigProviderProvider, fetchingUserIdProviderImplProvider);
  }

  /**
   * Each inject method assigns an Sdk field directly, so the target field must not be private.
   * InjectedFieldSignature names the field written, here Sdk.clientContextProvider.
   */
  @InjectedFieldSignature("com.welredor.android.internal.Sdk.clientContextProvider")
  public static void injectClientContextProvider(Sdk instance,
      ClientContextProvider clientContextProvider) {
    instance.clientContextProvider = clientContextProvider;
  }

  @InjectedFieldSignature("com.welredor.android.internal.Sdk.configProvider")
  public static void injectConfigProvider(Sdk instance, ConfigProviderImpl configProvider) {
    instance.configProvider = configProvider;
  }

  @InjectedFieldSignature("com.welredor.android.internal.Sdk.database")
  public static void injectDatabase(Sdk instance, WelredorDb database) {
    instance.database = database;
  }

  @InjectedFieldSignature("com.welredor.android.internal.Sdk.debugActionProvider")
  public static void injectDebugActionProvider(Sdk instance,
      DebugActionProvider debugActionProvider) {
    instance.debugActionProvider = debugActionProvider;
  }

  @InjectedFieldSignature("com.welredor.android.internal.Sdk.debugActionRecorder")
  public static void injectDebugActionRecorder(Sdk instance,
      DebugActionRecorder debugActionRecorder) {
    instance.debugActionRecorder = debugActionRecorder;
  }

  @InjectedFieldSignature("com.welredor.android.internal.Sdk.fetchingConfigProvider")
  public static void injectFetchingConfigProvider(Sdk instance,
      FetchingConfigProvider fetchingConfigProvider) {
    instance.fetchingConfigProvider = fetchingConfigProvider;
  }

  @InjectedFieldSignature("com.welredor.android.internal.Sdk.fetchingUserIdProviderImpl")
  public static void injectFetchingUserIdProviderImpl(Sdk instance,
      FetchingUserIdProviderImpl fetchingUserIdProviderImpl) {
    instance.fetchingUserIdProviderImpl = fetchingUserIdProviderImpl;
  }

  @InjectedFieldSignature("com.welredor.android.internal.Sdk.jitterEndTimeProducer")
  public static void injectJitterEndTimeProducer(Sdk instance,
      JitterEndTimeProducer jitterEndTimeProducer) {
    instance.jitterEndTimeProducer = jitterEndTimeProducer;
  }

  @InjectedFieldSignature("com.welredor.android.internal.Sdk.logger")
  public static void injectLogger(Sdk instance, Logger logger) {
    instance.logger = logger;
  }

  @InjectedFieldSignature("com.welredor.android.internal.Sdk.metricUpdater")
  public static void injectMetricUpdater(Sdk instance, MetricUpdater metricUpdater) {
    instance.metricUpdater = metricUpdater;
  }

  /**
   * The Named qualifier records that this field takes the NetworkErrorHandler bound under the name
   * default, not an unqualified one.
   */
  @InjectedFieldSignature("com.welredor.android.internal.Sdk.networkErrorHandler")
  @Named(
      "default"
  )
  public static void injectNetworkErrorHandler(Sdk instance,
      NetworkErrorHandler networkErrorHandler) {
    instance.networkErrorHandler = networkErrorHandler;
  }

  /**
   * Named marks this as the Repository bound under configRepository. Another Repository binding
   * would not satisfy it.
   */
  @InjectedFieldSignature("com.welredor.android.internal.Sdk.repository")
  @Named(
      "configRepository"
  )
  public static void injectRepository(Sdk instance, Repository repository) {
    instance.repository = repository;
  }

  /**
   * Receives a Lazy rather than a value. Sdk must call get() on it to reach the
   * RunningDependencies.
   */
  @InjectedFieldSignature("com.welredor.android.internal.Sdk.runningDependencies")
  public static void injectRunningDependencies(Sdk instance,
      Lazy<RunningDependencies> runningDependencies) {
    instance.runningDependencies = runningDependencies;
  }

  @InjectedFieldSignature("com.welredor.android.internal.Sdk.sdkEnabledProvider")
  public static void injectSdkEnabledProvider(Sdk instance,
      SdkEnabledProvider sdkEnabledProvider) {
    instance.sdkEnabledProvider = sdkEnabledProvider;
  }

  /**
   * The coroutine scope written here is the one bound under the name sdkScope.
   */
  @InjectedFieldSignature("com.welredor.android.internal.Sdk.sdkScope")
  @Named(
      "sdkScope"
  )
  public static void injectSdkScope(Sdk instance, CoroutineScope sdkScope) {
    instance.sdkScope = sdkScope;
  }

  /**
   * Fields are assigned in the order below. If any provider's get() throws, the fields set earlier
   * stay set and the later ones keep their previous values. Calling this twice on one Sdk resolves
   * every provider again and overwrites each field.
   */
  @Override
  public void injectMembers(Sdk instance) {
    injectSdkScope(instance, sdkScopeProvider.get());
    injectDebugActionRecorder(instance, debugActionRecorderProvider.get());
    injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    injectConfigProvider(instance, configProviderImplProvider.get());
    injectJitterEndTimeProducer(instance, jitterEndTimeProducerProvider.get());
    injectDebugActionProvider(instance, debugActionProviderProvider.get());
    injectSdkEnabledProvider(instance, sdkEnabledProviderProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectDatabase(instance, welredorDbProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectClientContextProvider(instance, clientContextProviderProvider.get());
    injectMetricUpdater(instance, metricUpdaterProvider.get());
    // DoubleCheck.lazy defers the provider call until the first Lazy.get() and then returns that
    // same result on later get() calls. A second injectMembers call creates a fresh Lazy, so it
    // may build another RunningDependencies unless the provider itself returns a shared one.
    injectRunningDependencies(instance, DoubleCheck.lazy(runningDependenciesProvider));
    injectFetchingConfigProvider(instance, fetchingConfigProviderProvider.get());
    injectFetchingUserIdProviderImpl(instance, fetchingUserIdProviderImplProvider.get());
  }
}
