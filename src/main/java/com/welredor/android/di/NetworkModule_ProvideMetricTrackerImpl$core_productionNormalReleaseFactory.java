/*
 * Supplies a MetricTrackerImpl by taking twelve collaborators from their providers and passing
 * them, with the NetworkModule instance, to the module's own provide method. A caller builds the
 * factory once through create or the constructor, which holds the module and the providers. It
 * then calls get whenever it needs a tracker. get resolves every provider again on each call and
 * keeps no result, so any single-instance behaviour has to come from whatever wraps this factory.
 * Both get and direct callers go through the static provide method, which turns a null tracker
 * into an exception.
 */
package com.welredor.android.di;

import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.context.ClientContextProvider;
import com.welredor.android.device.DeviceArchitecture;
import com.welredor.android.errorreporting.ErrorReporter;
import com.welredor.android.event.db.EventDao;
import com.welredor.android.identify.UserIdProvider;
import com.welredor.android.metrics.MetricTrackerImpl;
import com.welredor.android.metrics.MetricUpdater;
import com.welredor.android.metrics.db.MetricDao;
import com.welredor.queryengine.queries.QueryStates;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Observable;

import java.util.Date;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * The scope and qualifier annotations only record metadata about the binding. Nothing in this
 * class reads them, and the factory holds no built tracker.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideMetricTrackerImpl$core_productionNormalReleaseFactory implements Factory<MetricTrackerImpl> {
  // The module whose instance method builds the tracker. It is stored as given and used on every
  // get call.
  public final NetworkModule module;

  // Provider of the Observable of QueryStates. The Observable itself is passed on, and nothing
  // here subscribes to it.
  public final Provider<Observable<QueryStates>> queryStatesProvider;

  public final Provider<ConfigProvider> configProvider;

  public final Provider<UserIdProvider> userIdProvider;

  // Provider of a named repository adapter over String and Integer pairs. It goes unchanged into
  // the module method.
  public final Provider<NamedRepositoryAdapter<Pair<String, Integer>>> namedIntegerRepositoryProvider;

  public final Provider<EventDao> eventDaoProvider;

  public final Provider<MetricDao> metricDaoProvider;

  public final Provider<ClientContextProvider> clientContextProvider;

  public final Provider<ErrorReporter> errorReporterProvider;

  public final Provider<MetricUpdater> metricUpdaterProvider;

  // Provider of a zero-argument function that returns an Integer. The function is passed on
  // without being invoked here, so any value comes from the tracker calling it later.
  public final Provider<Function0<Integer>> intSupplierProvider;

  // Same as the Integer supplier, but for a function that yields a Date. This factory never calls
  // it.
  public final Provider<Function0<Date>> dateSupplierProvider;

  public final Provider<DeviceArchitecture> deviceArchitectureProvider;

  public NetworkModule_ProvideMetricTrackerImpl$core_productionNormalReleaseFactory(
      NetworkModule module, Provider<Observable<QueryStates>> queryStatesProvider,
      Provider<ConfigProvider> configProvider, Provider<UserIdProvider> userIdProvider,
      Provider<NamedRepositoryAdapter<Pair<String, Integer>>> namedIntegerRepositoryProvider,
      Provider<EventDao> eventDaoProvider, Provider<MetricDao> metricDaoProvider,
      Provider<ClientContextProvider> clientContextProvider,
      Provider<ErrorReporter> errorReporterProvider, Provider<MetricUpdater> metricUpdaterProvider,
      Provider<Function0<Integer>> intSupplierProvider, Provider<Function0<Date>> dateSupplierProvider,
      Provider<DeviceArchitecture> deviceArchitectureProvider) {
    // The constructor only stores references. No provider is asked for a value until get, so
    // building the factory never constructs any dependency.
    this.module = module;
    this.queryStatesProvider = queryStatesProvider;
    this.configProvider = configProvider;
    this.userIdProvider = userIdProvider;
    this.namedIntegerRepositoryProvider = namedIntegerRepositoryProvider;
    this.eventDaoProvider = eventDaoProvider;
    this.metricDaoProvider = metricDaoProvider;
    this.clientContextProvider = clientContextProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.metricUpdaterProvider = metricUpdaterProvider;
    this.intSupplierProvider = intSupplierProvider;
    this.dateSupplierProvider = dateSupplierProvider;
    this.deviceArchitectureProvider = deviceArchitectureProvider;
  }

  @Override
  public MetricTrackerImpl get() {
    // Java evaluates arguments left to right, so the providers are resolved in declared order,
    // from query states to device architecture. If one throws, the providers after it are never
    // asked. Every call repeats all twelve lookups.
    return provideMetricTrackerImpl$core_productionNormalRelease(module, queryStatesProvider.get(), configProvider.get(), userIdProvider.get(), namedIntegerRepositoryProvider.get(), eventDaoProvider.get(), metricDaoProvider.get(), clientContextProvider.get(), errorReporterProvider.get(), metricUpdaterProvider.get(), intSupplierProvider.get(), dateSupplierProvider.get(), deviceArchitectureProvider.get());
  }

  public static NetworkModule_ProvideMetricTrackerImpl$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Observable<QueryStates>> queryStatesProvider,
      Provider<ConfigProvider> configProvider, Provider<UserIdProvider> userIdProvider,
      Provider<NamedRepositoryAdapter<Pair<String, Integer>>> namedIntegerRepositoryProvider,
      Provider<EventDao> eventDaoProvider, Provider<MetricDao> metricDaoProvider,
      Provider<ClientContextProvider> clientContextProvider,
      Provider<ErrorReporter> errorReporterProvider, Provider<MetricUpdater> metricUpdaterProvider,
      Provider<Function0<Integer>> intSupplierProvider, Provider<Function0<Date>> dateSupplierProvider,
      Provider<DeviceArchitecture> deviceArchitectureProvider) {
    // Does the same as the constructor and performs no checks. A null provider therefore shows up
    // only when get dereferences it.
    return new NetworkModule_ProvideMetricTrackerImpl$core_productionNormalReleaseFactory(module, queryStatesProvider, configProvider, userIdProvider, namedIntegerRepositoryProvider, eventDaoProvider, metricDaoProvider, clientContextProvider, errorReporterProvider, metricUpdaterProvider, intSupplierProvider, dateSupplierProvider, deviceArchitectureProvider);
  }

  public static MetricTrackerImpl provideMetricTrackerImpl$core_productionNormalRelease(
      NetworkModule instance, Observable<QueryStates> queryStates, ConfigProvider configProvider,
      UserIdProvider userIdProvider,
      NamedRepositoryAdapter<Pair<String, Integer>> namedIntegerRepository, EventDao eventDao,
      MetricDao metricDao, ClientContextProvider clientContextProvider,
      ErrorReporter errorReporter, MetricUpdater metricUpdater, Function0<Integer> intSupplier,
      Function0<Date> dateSupplier, DeviceArchitecture deviceArchitecture) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null. A
    // non-null MetricTrackerImpl is the only result that gets back to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideMetricTrackerImpl$core_productionNormalRelease(queryStates, configProvider, userIdProvider, namedIntegerRepository, eventDao, metricDao, clientContextProvider, errorReporter, metricUpdater, intSupplier, dateSupplier, deviceArchitecture));
  }
}
