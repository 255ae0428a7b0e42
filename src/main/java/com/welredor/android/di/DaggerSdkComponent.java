/*
 * Builds the object graph that supplies the SDK entry object with its collaborators. A Builder
 * collects three required modules and passes them to SdkComponentImpl, whose constructor wires
 * every binding as a Dagger Provider field in dependency order. Bindings wrapped in
 * DoubleCheck.provider are created once on first get() and shared by every consumer; the others
 * build a new value on each get(). Nothing is actually constructed during wiring: objects come
 * into being only when inject pulls values out of the providers, and the large runtime graph stays
 * deferred behind a Lazy until the Sdk first asks for it.
 */
package com.welredor.android.di;

import com.welredor.android.EventTrackerImpl_Factory;
import com.welredor.android.JitterDistributor;
import com.welredor.android.activations.ActivationSegmentsMapper_Factory;
import com.welredor.android.classificationmodels.NoOpClmProvider_Factory;
import com.welredor.android.common.Repository;
import com.welredor.android.common.UserAgentProviderImpl_Factory;
import com.welredor.android.common.room.WelredorDb;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.config.ConfigProviderImpl;
import com.welredor.android.config.ConfigProviderImpl_Factory;
import com.welredor.android.config.ConfigRepository_Factory;
import com.welredor.android.config.FetchingConfigProvider;
import com.welredor.android.config.FetchingConfigProvider_Factory;
import com.welredor.android.config.SdkEnabledProvider;
import com.welredor.android.context.ClientContextProvider;
import com.welredor.android.context.ClientContextProviderImpl_Factory;
import com.welredor.android.context.PlatformProviderImpl_Factory;
import com.welredor.android.debug.DebugActionProvider;
import com.welredor.android.debug.DebugActionRecorder;
import com.welredor.android.debug.NoOpDebugAction_Factory;
import com.welredor.android.debug.QueueingDebugAction_Factory;
import com.welredor.android.engine.DeviceIdProviderImpl_Factory;
import com.welredor.android.engine.FetchingScriptProvider_Factory;
import com.welredor.android.engine.ScriptProviderImpl_Factory;
import com.welredor.android.engine.StateSyncManager_Factory;
import com.welredor.android.errorreporting.ErrorReporter;
import com.welredor.android.event.ContextualFlagMapper_Factory;
import com.welredor.android.event.ContextualInformationProviderImpl_Factory;
import com.welredor.android.event.EnrichmentSourceProvider_Factory;
import com.welredor.android.event.EventAggregatorImpl_Factory;
import com.welredor.android.event.EventEnricherImpl_Factory;
import com.welredor.android.event.EventProcessor_Factory;
import com.welredor.android.event.EventPublisher_Factory;
import com.welredor.android.event.EventPurger_Factory;
import com.welredor.android.event.GeoInformationProviderImpl_Factory;
import com.welredor.android.event.ProcessedEventHandlerImpl_Factory;
import com.welredor.android.event.SegmentEventProcessorImpl_Factory;
import com.welredor.android.event.SessionIdProviderImpl_Factory;
import com.welredor.android.event.ShouldPublishTransitionEventsProviderImpl_Factory;
import com.welredor.android.event.WatsonInformationProviderImpl_Factory;
import com.welredor.android.event.api.model.ContextualInformationMapper_Factory;
import com.welredor.android.event.api.model.ContextualInformationRequestMapper_Factory;
import com.welredor.android.identify.AliasExpiryHandler_Factory;
import com.welredor.android.identify.AliasPublisher_Factory;
import com.welredor.android.identify.FetchingUserIdProviderImpl;
import com.welredor.android.identify.FetchingUserIdProviderImpl_Factory;
import com.welredor.android.identify.UserIdProviderImpl_Factory;
import com.welredor.android.internal.RunningDependencies_Factory;
import com.welredor.android.internal.Sdk;
import com.welredor.android.internal.Sdk_MembersInjector;
import com.welredor.android.internal.errorreporting.ErrorPublisher_Factory;
import com.welredor.android.internal.errorreporting.ErrorRecorderImpl_Factory;
import com.welredor.android.internal.errorreporting.ErrorReporterImpl_Factory;
import com.welredor.android.jitter.JitterEndTimeProducer;
import com.welredor.android.logging.Logger;
import com.welredor.android.lookalike.LookalikeDataProviderImpl_Factory;
import com.welredor.android.metrics.DefaultMetricUpdater;
import com.welredor.android.metrics.DefaultMetricUpdater_Factory;
import com.welredor.android.metrics.MetricPublisher_Factory;
import com.welredor.android.network.DelayRequestInterceptor_Factory;
import com.welredor.android.network.NetworkConnectivityProviderImpl_Factory;
import com.welredor.android.network.NetworkErrorHandler;
import com.welredor.android.network.NetworkErrorHandlerImpl_Factory;
import com.welredor.android.rhinoengine.NativeStateSyncEngine_Factory;
import com.welredor.android.state.LegacyStateSynchroniserImpl_Factory;
import com.welredor.android.state.StateSynchroniserImpl_Factory;
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessorImpl_Factory;
import com.welredor.android.thirdparty.ThirdPartyDataProcessorImpl_Factory;
import com.welredor.android.thirdparty.ThirdPartyDataProviderImpl_Factory;
import com.welredor.android.thirdparty.ThirdPartyDataUsagePublisher_Factory;
import com.welredor.android.thirdparty.ThirdPartyDataUsageRecorder_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.subjects.BehaviorSubject;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class DaggerSdkComponent {
  /**
   * Returns a fresh, empty Builder; each call starts with no modules set, so the same Builder is
   * never shared between components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Accumulates the modules needed by build(); each setter returns the same Builder so the calls
   * can be chained in any order before build().
   */
  public static final class Builder {
    /**
     * Required: build() fails if this is still null; it is the only module the finished component
     * keeps a field for.
     */
    public SdkModule sdkModule;

    public NetworkModule networkModule;

    public ActionRecorderModule actionRecorderModule;

    public Builder() {
    }

    /**
     * Rejects null with a NullPointerException but stores nothing, so build() and the component
     * never read the module passed here.
     */
    @Deprecated
    public Builder errorReporterModule(ErrorReporterModule errorReporterModule) {
      Preconditions.checkNotNull(errorReporterModule);
      return this;
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on null, so a field set through
     * this setter is never null; calling it twice keeps the last module.
     */
    public Builder sdkModule(SdkModule sdkModule) {
      this.sdkModule = Preconditions.checkNotNull(sdkModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder actionRecorderModule(ActionRecorderModule actionRecorderModule) {
      this.actionRecorderModule = Preconditions.checkNotNull(actionRecorderModule);
      return this;
    }

    /**
     * All three modules are mandatory: checkBuilderRequirement throws an IllegalStateException
     * naming the first unset module class, checked in the order sdk, network, action recorder.
     */
    public SdkComponent build() {
      Preconditions.checkBuilderRequirement(sdkModule, SdkModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(actionRecorderModule, ActionRecorderModule.class);
      return new SdkComponentImpl(sdkModule, networkModule, actionRecorderModule);
    }
  }

  /**
   * Holds one Provider per binding; the fields are raw Provider types and are read back with casts
   * in injectSdk and the helper factory methods.
   */
  public static final class SdkComponentImpl implements SdkComponent {
    /**
     * Kept only so jitterEndTimeProducer can call the current-time module method directly instead
     * of going through a provider.
     */
    public final SdkModule sdkModule;

    public final SdkComponentImpl self = this;

    public Provider context;

    public Provider workspaceId;

    public Provider database;

    public Provider errorDao;

    /**
     * Unscoped: every get() calls the module method again, so each consumer receives its own time
     * function from the same module.
     */
    public Provider currentTimeFunc;

    public Provider configProvider;

    /**
     * Unscoped factory for the error recorder; only its DoubleCheck wrapper below is handed to
     * other bindings, so all of them share one recorder.
     */
    public Provider errorRecorderImpl;

    public Provider errorRecorder;

    public Provider userIdProvider;

    public Provider scriptProvider;

    public Provider platformProviderImpl;

    public Provider platformProvider;

    public Provider packageName;

    public Provider appVersionName;

    public Provider manufacturer;

    public Provider buildType;

    public Provider logger;

    public Provider parentCoroutineScope;

    public Provider job;

    /**
     * Unscoped on purpose of the wiring: each consumer asks the module for a scope again, but
     * every one is built on the single shared job provider.
     */
    public Provider mainCoroutineScope;

    public Provider ioDispatcher;

    public Provider errorReporterImpl;

    public Provider errorReporter;

    /**
     * Shared singleton subject read by the connectivity provider, the delay interceptor and every
     * JitterEndTimeProducer, so they all see the same emitted values.
     */
    public Provider jitterSubject;

    public Provider moshi;

    public Provider networkConnectivityProvider;

    public Provider errorAdapter;

    public Provider networkErrorHandlerImpl;

    public Provider networkErrorHandler;

    public Provider jitterDistributor;

    public Provider queueingDebugAction;

    public Provider noOpDebugAction;

    public Provider isOverlayBuild;

    public Provider shouldUseDebugActionType;

    public Provider actionRecorder;

    public Provider actionProvider;

    public Provider sdkVersion;

    public Provider repository;

    public Provider userAgentProviderImpl;

    public Provider userAgentProvider;

    public Provider clientContextProvider;

    public Provider cache;

    /**
     * One subject feeds three places: the metric query-state binding, the third-party usage
     * recorder and the state sync manager.
     */
    public Provider queryStatesSubject;

    public Provider queryStates;

    public Provider sdkRepository;

    public Provider metricTrackerRepository;

    /**
     * Unlike the other DAO bindings this one is wrapped in DoubleCheck, so every consumer gets the
     * same event DAO instance.
     */
    public Provider eventDao;

    public Provider metricDao;

    public Provider randomNumberGenerator;

    public Provider date;

    public Provider deviceArchitecture;

    public Provider metricTrackerImpl;

    public Provider metricTracker;

    public Provider baseUrl;

    public Provider cdnBaseUrl;

    public Provider delayRequestInterceptor;

    public Provider defaultHeadersInterceptor;

    public Provider api;

    public Provider tpdDao;

    public Provider thirdPartyDataUsageRecorder;

    public Provider thirdPartyDataApi;

    public Provider thirdPartyDataUsagePublisher;

    public Provider lastActivityTimestampRepository;

    public Provider sessionIdRepository;

    public Provider uuidFactory;

    public Provider sessionIdProvider;

    public Provider eventAggregator;

    public Provider eventSource;

    public Provider contextualInformationApi;

    public Provider cachedApi;

    public Provider contextualInformationProviderImpl;

    public Provider contextualInformationProvider;

    public Provider eventProcessor;

    public Provider processedEvents;

    public Provider processedEventHandlerImpl;

    public Provider processedEventHandler;

    public Provider lastSentStateRepository;

    public Provider externalStateRepository;

    public Provider deviceIdRepository;

    public Provider deviceIdProvider;

    public Provider queryStateApi;

    public Provider stateSynchroniserImpl;

    public Provider stateSynchroniser;

    public Provider migratedStateRepository;

    public Provider legacyStateSynchroniserImpl;

    public Provider legacyStateSynchroniser;

    public Provider shouldPublishTransitionEventsProviderImpl;

    public Provider segmentEventScheduler;

    public Provider segmentEventProcessor;

    public Provider cdnRetrofitBuilder;

    public Provider retrofit;

    public Provider scriptApi;

    public Provider endpoint;

    public Provider cdnRetrofit;

    public Provider lookalikeDataApi;

    public Provider lookalikeDataRepository;

    public Provider lookalikeDataProvider;

    public Provider audienceMatchingApi;

    public Provider thirdPartyDataRepository;

    public Provider thirdPartyDataProviderImpl;

    public Provider thirdPartyDataProvider;

    public Provider thirdPartyDataEventProcessor;

    public Provider aliasDao;

    public Provider thirdPartyDataProcessorImpl;

    public Provider thirdPartyDataProcessor;

    public Provider identityApi;

    public Provider userIdRepository;

    public Provider fetchingUserIdProvider;

    public Provider aliasPublisher;

    public Provider internalQueryStatesRepository;

    public Provider engineScheduler;

    public Provider engineTracker;

    public Provider nativeStateSyncEngine;

    public Provider stateSyncEngine;

    public Provider stateSyncManager;

    /**
     * Scoped wrapper around the unscoped stateSyncManager factory; only this field is passed to
     * RunningDependencies, giving one manager per component.
     */
    public Provider stateSyncManagerProvider;

    public Provider geoInformationProviderImpl;

    public Provider geoInformationProvider;

    public Provider watsonApi;

    public Provider watsonInformationProviderImpl;

    public Provider watsonInformationProvider;

    public Provider enrichmentSourceProvider;

    public Provider eventEnricherImpl;

    public Provider eventEnricher;

    public Provider eventTrackerImpl;

    public Provider eventApi;

    public Provider eventPublisher;

    public Provider metricApi;

    public Provider enableMetricDateTime;

    public Provider metricPublisher;

    public Provider aliasExpiryHandler;

    public Provider eventPurger;

    public Provider stateSyncScriptRepository;

    public Provider lazyStateSyncRepository;

    public Provider lazyNetworkErrorHandler;

    public Provider fetchingScriptProvider;

    public Provider errorApi;

    public Provider errorPublisher;

    /**
     * Unscoped; injectSdk wraps it in DoubleCheck.lazy, so its many constructor dependencies are
     * resolved only when the Sdk first reads the Lazy.
     */
    public Provider runningDependencies;

    public Provider configApi;

    public Provider organisationId;

    public Provider configurationRepository;

    public Provider configRepository;

    public Provider repositoryAdapter;

    public Provider fetchingConfigProvider;

    /**
     * The module is stored before initialize runs because initialize only wires providers and
     * later helper methods need the module itself.
     */
    public SdkComponentImpl(SdkModule sdkModuleParam, NetworkModule networkModuleParam,
        ActionRecorderModule actionRecorderModuleParam) {
      this.sdkModule = sdkModuleParam;
      initialize(sdkModuleParam, networkModuleParam, actionRecorderModuleParam);

    }

    /**
     * Assignment order matters: each factory captures the Provider references it is given at
     * create time, so a field must be assigned before any line passes it on, or the factory would
     * hold null and fail on its first get().
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final SdkModule sdkModuleParam, NetworkModule networkModuleParam,
        ActionRecorderModule actionRecorderModuleParam) {
      // Wired first because the job binding, the transition-events provider and
      // RunningDependencies all derive from this parent scope.
      this.parentCoroutineScope = DoubleCheck.provider(CoroutinesModule_ProvideParentCoroutineScope$core_productionNormalReleaseFactory.create());
      this.isOverlayBuild = DoubleCheck.provider(ActionRecorderModule_ProvideIsOverlayBuild$core_productionNormalReleaseFactory.create(actionRecorderModuleParam));
      // Left unscoped and passed to many factories; each of them pulls its own time function when
      // it is built.
      this.currentTimeFunc = SdkModule_ProvideCurrentTimeFunc$core_productionNormalReleaseFactory.create(sdkModuleParam);
      // Both debug action singletons are created here so actionRecorder and actionProvider below
      // choose between the same two objects rather than separate copies.
      this.queueingDebugAction = DoubleCheck.provider(QueueingDebugAction_Factory.create(isOverlayBuild, currentTimeFunc));
      this.noOpDebugAction = DoubleCheck.provider(NoOpDebugAction_Factory.create());
      this.shouldUseDebugActionType = DoubleCheck.provider(ActionRecorderModule_ProvideShouldUseDebugActionType$core_productionNormalReleaseFactory.create(actionRecorderModuleParam, isOverlayBuild));
      // The recorder and the provider at the later actionProvider line receive identical
      // arguments, so both make their choice from the same overlay flag and the same two action
      // singletons.
      this.actionRecorder = DoubleCheck.provider(ActionRecorderModule_ProvideActionRecorder$core_productionNormalReleaseFactory.create(actionRecorderModuleParam, queueingDebugAction, noOpDebugAction, shouldUseDebugActionType));
      this.context = DoubleCheck.provider(SdkModule_ProvidesContextFactory.create(sdkModuleParam));
      this.workspaceId = DoubleCheck.provider(SdkModule_ProvideWorkspaceId$core_productionNormalReleaseFactory.create(sdkModuleParam));
      // The database depends on the workspace id and context, which are both assigned on the
      // preceding lines; each DAO below is obtained from this single database.
      this.database = DoubleCheck.provider(DatabaseModule_ProvideDatabase$core_productionNormalReleaseFactory.create(workspaceId, context));
      // DAOs other than the event DAO are unscoped, so every get() asks the shared database for a
      // DAO again.
      this.errorDao = DatabaseModule_ProvideErrorDao$core_productionNormalReleaseFactory.create(database);
      this.configProvider = DoubleCheck.provider(ConfigProviderImpl_Factory.create());
      this.errorRecorderImpl = ErrorRecorderImpl_Factory.create(errorDao, configProvider, currentTimeFunc);
      // Error reporting is wired before networking because the connectivity provider, the network
      // error handler and many later bindings take errorReporter as a dependency.
      this.errorRecorder = DoubleCheck.provider(errorRecorderImpl);
      this.userIdProvider = DoubleCheck.provider(UserIdProviderImpl_Factory.create());
      this.scriptProvider = DoubleCheck.provider(ScriptProviderImpl_Factory.create());
      this.platformProviderImpl = PlatformProviderImpl_Factory.create(context);
      this.platformProvider = DoubleCheck.provider(platformProviderImpl);
      this.packageName = DoubleCheck.provider(SdkModule_ProvidePackageNameFactory.create(sdkModuleParam));
      this.appVersionName = DoubleCheck.provider(SdkModule_ProvideAppVersionName$core_productionNormalReleaseFactory.create(sdkModuleParam, packageName));
      this.manufacturer = DoubleCheck.provider(SdkModule_ProvideManufacturerFactory.create(sdkModuleParam));
      this.buildType = DoubleCheck.provider(SdkModule_ProvideBuildTypeFactory.create(sdkModuleParam));
      this.logger = DoubleCheck.provider(ConfigurationProviderModule_ProvideLogger$core_productionNormalReleaseFactory.create());
      this.job = DoubleCheck.provider(CoroutinesModule_ProvideJob$core_productionNormalReleaseFactory.create(parentCoroutineScope));
      // Takes the job provider, so every scope built here is tied to the job derived from the
      // parent scope.
      this.mainCoroutineScope = CoroutinesModule_ProvideMainCoroutineScope$core_productionNormalReleaseFactory.create(job);
      this.ioDispatcher = DoubleCheck.provider(CoroutinesModule_ProvideIoDispatcher$core_productionNormalReleaseFactory.create());
      // Twelve dependencies, all assigned above; changing this list requires the matching
      // ErrorReporterImpl constructor to change too, since the factory passes them positionally.
      this.errorReporterImpl = ErrorReporterImpl_Factory.create(errorRecorder, userIdProvider, scriptProvider, platformProvider, packageName, appVersionName, manufacturer, buildType, logger, mainCoroutineScope, ioDispatcher, currentTimeFunc);
      this.errorReporter = DoubleCheck.provider(errorReporterImpl);
      this.jitterSubject = DoubleCheck.provider(SdkModule_ProvideJitterSubject$core_productionNormalReleaseFactory.create(sdkModuleParam));
      // Uses the shared jitter subject and the error reporter, both of which must already be wired
      // at this point.
      this.networkConnectivityProvider = DoubleCheck.provider(NetworkConnectivityProviderImpl_Factory.create(context, errorReporter, currentTimeFunc, jitterSubject));
      this.moshi = DoubleCheck.provider(NetworkModule_ProvideMoshi$core_productionNormalReleaseFactory.create(networkModuleParam));
      this.errorAdapter = DoubleCheck.provider(ConfigurationProviderModule_ProvideErrorAdapter$core_productionNormalReleaseFactory.create(moshi));
      this.networkErrorHandlerImpl = NetworkErrorHandlerImpl_Factory.create(networkConnectivityProvider, errorAdapter, logger, errorReporter);
      this.networkErrorHandler = DoubleCheck.provider(networkErrorHandlerImpl);
      this.jitterDistributor = DoubleCheck.provider(NetworkModule_ProvideJitterDistributor$core_productionNormalReleaseFactory.create(networkModuleParam));
      // Same four arguments as actionRecorder, so the debug action type chosen for recording and
      // for providing always agree.
      this.actionProvider = DoubleCheck.provider(ActionRecorderModule_ProvideActionProvider$core_productionNormalReleaseFactory.create(actionRecorderModuleParam, queueingDebugAction, noOpDebugAction, shouldUseDebugActionType));
      this.sdkVersion = DoubleCheck.provider(SdkModule_ProvideSdkVersionFactory.create(sdkModuleParam));
      this.repository = DoubleCheck.provider(NetworkModule_ProvideRepository$core_productionNormalReleaseFactory.create(networkModuleParam, context, moshi));
      this.userAgentProviderImpl = UserAgentProviderImpl_Factory.create(platformProvider);
      this.userAgentProvider = DoubleCheck.provider(userAgentProviderImpl);
      this.clientContextProvider = DoubleCheck.provider(ClientContextProviderImpl_Factory.create(userAgentProvider, platformProvider));
      this.cache = DoubleCheck.provider(NetworkModule_ProvideCache$core_productionNormalReleaseFactory.create(networkModuleParam, context));
      this.queryStatesSubject = DoubleCheck.provider(SdkModule_ProvideQueryStatesSubjectFactory.create(sdkModuleParam));
      // Derived from queryStatesSubject through the metric tracker module, so metrics observe the
      // same state stream the sync manager updates.
      this.queryStates = MetricTrackerModule_ProvideQueryStates$core_productionNormalReleaseFactory.create(queryStatesSubject);
      // The module-level repository, JSON adapter source and error reporter combine here into the
      // repository that most persisted-value repositories below are derived from.
      this.sdkRepository = DoubleCheck.provider(SdkModule_ProvideRepositoryFactory$core_productionNormalReleaseFactory.create(sdkModuleParam, repository, moshi, errorReporter));
      this.metricTrackerRepository = DoubleCheck.provider(MetricTrackerModule_ProvideRepository$core_productionNormalReleaseFactory.create(sdkRepository));
      this.eventDao = DoubleCheck.provider(DatabaseModule_ProvideEventDao$core_productionNormalReleaseFactory.create(database));
      this.metricDao = DatabaseModule_ProvideMetricDao$core_productionNormalReleaseFactory.create(database);
      this.randomNumberGenerator = DoubleCheck.provider(MetricTrackerModule_ProvideRandomNumberFrom1To100Generator$core_productionNormalReleaseFactory.create());
      this.date = SdkModule_ProvideDate$core_productionNormalReleaseFactory.create(sdkModuleParam);
      this.deviceArchitecture = DoubleCheck.provider(SdkModule_ProvideDeviceArchitectureFactory.create(sdkModuleParam));
      // Thirteen dependencies in constructor order; DefaultMetricUpdater_Factory is unscoped, so
      // the tracker gets its own updater, separate from the one injectSdk creates.
      this.metricTrackerImpl = DoubleCheck.provider(NetworkModule_ProvideMetricTrackerImpl$core_productionNormalReleaseFactory.create(networkModuleParam, queryStates, configProvider, userIdProvider, metricTrackerRepository, eventDao, metricDao, clientContextProvider, errorReporter, DefaultMetricUpdater_Factory.create(), randomNumberGenerator, date, deviceArchitecture));
      this.metricTracker = DoubleCheck.provider(NetworkModule_ProvideMetricTracker$core_productionNormalReleaseFactory.create(networkModuleParam, metricTrackerImpl));
      this.baseUrl = DoubleCheck.provider(NetworkModule_ProvidesBaseUrlFactory.create(networkModuleParam));
      this.cdnBaseUrl = DoubleCheck.provider(NetworkModule_ProvidesCdnBaseUrlFactory.create(networkModuleParam));
      // Unscoped interceptor factory; each API or Retrofit binding that takes it builds its own
      // interceptor instance over the shared jitter subject.
      this.delayRequestInterceptor = DelayRequestInterceptor_Factory.create(jitterSubject, currentTimeFunc);
      this.defaultHeadersInterceptor = NetworkModule_ProvideDefaultHeadersInterceptor$core_productionNormalReleaseFactory.create(networkModuleParam, userAgentProvider, platformProvider, context);
      // api and cachedApi take the same eight arguments but come from different module methods, so
      // they are two distinct singletons; most service interfaces below are created from api.
      this.api = DoubleCheck.provider(NetworkModule_ProvideApi$core_productionNormalReleaseFactory.create(networkModuleParam, moshi, cache, metricTracker, baseUrl, cdnBaseUrl, delayRequestInterceptor, defaultHeadersInterceptor));
      this.tpdDao = DatabaseModule_ProvideTpdDao$core_productionNormalReleaseFactory.create(database);
      // Unscoped; a new recorder is created for each consumer, but all of them share the
      // query-state subject, config, DAO and logger.
      this.thirdPartyDataUsageRecorder = ThirdPartyDataUsageRecorder_Factory.create(queryStatesSubject, configProvider, errorReporter, tpdDao, logger, date);
      this.thirdPartyDataApi = DoubleCheck.provider(ThirdPartyDataModule_ProvideThirdPartyDataApi$core_productionNormalReleaseFactory.create(api));
      this.thirdPartyDataUsagePublisher = ThirdPartyDataUsagePublisher_Factory.create(thirdPartyDataApi, tpdDao, networkConnectivityProvider, networkErrorHandler, logger);
      this.lastActivityTimestampRepository = DoubleCheck.provider(SessionIdModule_ProvideLastActivityTimestampRepositoryRepository$core_productionNormalReleaseFactory.create(sdkRepository));
      this.sessionIdRepository = DoubleCheck.provider(SessionIdModule_ProvideSessionIdRepository$core_productionNormalReleaseFactory.create(sdkRepository));
      this.uuidFactory = SdkModule_ProvideUuidFactory.create(sdkModuleParam);
      this.sessionIdProvider = DoubleCheck.provider(SessionIdProviderImpl_Factory.create(lastActivityTimestampRepository, sessionIdRepository, userIdProvider, configProvider, logger, uuidFactory, currentTimeFunc));
      // The event aggregator is a singleton shared by the event source, event processor, segment
      // processor, event tracker and RunningDependencies.
      this.eventAggregator = DoubleCheck.provider(EventAggregatorImpl_Factory.create(eventDao, actionRecorder, job));
      this.eventSource = DoubleCheck.provider(StateSyncManagerModule_ProvideEventSource$core_productionNormalReleaseFactory.create(eventAggregator));
      // Contextual and the later information APIs are derived from this cached variant rather than
      // from api.
      this.cachedApi = DoubleCheck.provider(NetworkModule_ProvideCachedApi$core_productionNormalReleaseFactory.create(networkModuleParam, moshi, cache, metricTracker, baseUrl, cdnBaseUrl, delayRequestInterceptor, defaultHeadersInterceptor));
      this.contextualInformationApi = DoubleCheck.provider(EventTrackerModule_ProvideContextualInformationApi$core_productionNormalReleaseFactory.create(cachedApi));
      this.contextualInformationProviderImpl = ContextualInformationProviderImpl_Factory.create(contextualInformationApi, ContextualInformationMapper_Factory.create(), ContextualInformationRequestMapper_Factory.create(), configProvider, ContextualFlagMapper_Factory.create());
      this.contextualInformationProvider = DoubleCheck.provider(contextualInformationProviderImpl);
      this.eventProcessor = DoubleCheck.provider(EventProcessor_Factory.create(sessionIdProvider, metricTracker, eventSource, contextualInformationProvider, logger));
      this.processedEvents = DoubleCheck.provider(StateSyncManagerModule_ProvideProcessedEvents$core_productionNormalReleaseFactory.create(eventProcessor));
      this.processedEventHandlerImpl = ProcessedEventHandlerImpl_Factory.create(logger, processedEvents, eventDao);
      this.processedEventHandler = DoubleCheck.provider(processedEventHandlerImpl);
      this.lastSentStateRepository = DoubleCheck.provider(StateSynchroniserModule_ProvideLastSentStateRepository$core_productionNormalReleaseFactory.create(sdkRepository));
      this.externalStateRepository = DoubleCheck.provider(SdkModule_ProvideExternalStateRepositoryRepository$core_productionNormalReleaseFactory.create(sdkModuleParam, sdkRepository));
      this.deviceIdRepository = DoubleCheck.provider(SdkModule_ProvideDeviceIdRepository$core_productionNormalReleaseFactory.create(sdkModuleParam, sdkRepository));
      // Unscoped: StateSynchroniserImpl and LegacyStateSynchroniserImpl each receive their own
      // device id provider built over the same device id repository.
      this.deviceIdProvider = DeviceIdProviderImpl_Factory.create(deviceIdRepository, uuidFactory);
      this.queryStateApi = DoubleCheck.provider(NetworkModule_ProvideQueryStateApi$core_productionNormalReleaseFactory.create(networkModuleParam, api));
      // Both synchronisers use the same query-state API and network error handler, so request
      // failures from either go through one handler.
      this.stateSynchroniserImpl = StateSynchroniserImpl_Factory.create(lastSentStateRepository, externalStateRepository, deviceIdProvider, configProvider, queryStateApi, networkErrorHandler, metricTracker, ioDispatcher, currentTimeFunc);
      this.stateSynchroniser = DoubleCheck.provider(stateSynchroniserImpl);
      this.migratedStateRepository = DoubleCheck.provider(StateSynchroniserModule_ProvideMigratedStateRepositoryRepository$core_productionNormalReleaseFactory.create(sdkRepository));
      this.legacyStateSynchroniserImpl = LegacyStateSynchroniserImpl_Factory.create(migratedStateRepository, deviceIdProvider, queryStateApi, networkErrorHandler);
      this.legacyStateSynchroniser = DoubleCheck.provider(legacyStateSynchroniserImpl);
      this.shouldPublishTransitionEventsProviderImpl = ShouldPublishTransitionEventsProviderImpl_Factory.create(configProvider, parentCoroutineScope);
      this.segmentEventScheduler = DoubleCheck.provider(StateSyncManagerModule_ProvideSegmentEventScheduler$core_productionNormalReleaseFactory.create());
      this.segmentEventProcessor = DoubleCheck.provider(SegmentEventProcessorImpl_Factory.create(eventDao, sessionIdProvider, clientContextProvider, configProvider, shouldPublishTransitionEventsProviderImpl, eventAggregator, logger, segmentEventScheduler));
      // A third client, separate from api and cachedApi; the lookalike data API and the config API
      // are both built from it.
      this.cdnRetrofit = DoubleCheck.provider(NetworkModule_ProvideCdnRetrofit$core_productionNormalReleaseFactory.create(networkModuleParam, moshi, cache, baseUrl, cdnBaseUrl, delayRequestInterceptor, defaultHeadersInterceptor));
      this.lookalikeDataApi = DoubleCheck.provider(NetworkModule_ProvideLookalikeDataApi$core_productionNormalReleaseFactory.create(networkModuleParam, cdnRetrofit));
      this.lookalikeDataRepository = DoubleCheck.provider(StateSyncManagerModule_ProvideLookalikeDataRepository$core_productionNormalReleaseFactory.create(sdkRepository));
      this.lookalikeDataProvider = DoubleCheck.provider(LookalikeDataProviderImpl_Factory.create(workspaceId, lookalikeDataApi, sessionIdProvider, lookalikeDataRepository, networkErrorHandler));
      this.audienceMatchingApi = DoubleCheck.provider(ThirdPartyDataModule_ProvideAudienceMatchingApi$core_productionNormalReleaseFactory.create(api));
      this.thirdPartyDataRepository = DoubleCheck.provider(ThirdPartyDataModule_ProvideThirdPartyDataRepository$core_productionNormalReleaseFactory.create(sdkRepository));
      this.thirdPartyDataProviderImpl = ThirdPartyDataProviderImpl_Factory.create(audienceMatchingApi, sessionIdProvider, thirdPartyDataRepository, networkErrorHandler, userIdProvider);
      this.thirdPartyDataProvider = DoubleCheck.provider(thirdPartyDataProviderImpl);
      this.thirdPartyDataEventProcessor = DoubleCheck.provider(ThirdPartyDataEventProcessorImpl_Factory.create(eventDao, sessionIdProvider, clientContextProvider, configProvider, errorReporter));
      this.aliasDao = DatabaseModule_ProvideAliasDao$core_productionNormalReleaseFactory.create(database);
      this.thirdPartyDataProcessorImpl = ThirdPartyDataProcessorImpl_Factory.create(configProvider, thirdPartyDataProvider, thirdPartyDataEventProcessor, aliasDao);
      this.thirdPartyDataProcessor = DoubleCheck.provider(thirdPartyDataProcessorImpl);
      this.identityApi = DoubleCheck.provider(NetworkModule_ProvideIdentityApi$core_productionNormalReleaseFactory.create(networkModuleParam, api));
      this.userIdRepository = DoubleCheck.provider(SdkModule_ProvideUserIdRepository$core_productionNormalReleaseFactory.create(sdkModuleParam, sdkRepository));
      this.fetchingUserIdProvider = DoubleCheck.provider(FetchingUserIdProviderImpl_Factory.create(userIdProvider, userIdRepository, logger, uuidFactory));
      this.aliasPublisher = AliasPublisher_Factory.create(identityApi, aliasDao, fetchingUserIdProvider, networkErrorHandler, logger, actionRecorder, mainCoroutineScope);
      this.internalQueryStatesRepository = DoubleCheck.provider(StateSyncManagerModule_ProvideInternalQueryStatesRepository$core_productionNormalReleaseFactory.create(sdkRepository));
      this.engineScheduler = DoubleCheck.provider(StateSyncManagerModule_ProvideEngineScheduler$core_productionNormalReleaseFactory.create());
      this.engineTracker = DoubleCheck.provider(SdkModule_ProvidesEngineTrackerFactory.create(sdkModuleParam));
      this.nativeStateSyncEngine = NativeStateSyncEngine_Factory.create(moshi, engineScheduler, errorReporter, logger, engineTracker);
      this.stateSyncEngine = DoubleCheck.provider(nativeStateSyncEngine);
      // Twenty dependencies, all assigned above; the unscoped factory is kept so only its scoped
      // wrapper on the next line is shared.
      this.stateSyncManager = StateSyncManager_Factory.create(queryStatesSubject, sessionIdProvider, scriptProvider, configProvider, stateSynchroniser, legacyStateSynchroniser, eventProcessor, segmentEventProcessor, lookalikeDataProvider, thirdPartyDataProcessor, thirdPartyDataEventProcessor, eventDao, aliasPublisher, internalQueryStatesRepository, externalStateRepository, networkConnectivityProvider, metricTracker, logger, engineScheduler, stateSyncEngine);
      this.stateSyncManagerProvider = DoubleCheck.provider(stateSyncManager);
      this.eventApi = DoubleCheck.provider(NetworkModule_ProvideEventApi$core_productionNormalReleaseFactory.create(networkModuleParam, api));
      this.geoInformationProviderImpl = GeoInformationProviderImpl_Factory.create(eventApi, currentTimeFunc);
      this.geoInformationProvider = DoubleCheck.provider(geoInformationProviderImpl);
      this.watsonApi = DoubleCheck.provider(EventTrackerModule_ProvideWatsonApi$core_productionNormalReleaseFactory.create(cachedApi));
      this.watsonInformationProviderImpl = WatsonInformationProviderImpl_Factory.create(watsonApi);
      this.watsonInformationProvider = DoubleCheck.provider(watsonInformationProviderImpl);
      this.enrichmentSourceProvider = EnrichmentSourceProvider_Factory.create(geoInformationProvider, contextualInformationProvider, watsonInformationProvider, configProvider, networkErrorHandler);
      this.eventEnricherImpl = EventEnricherImpl_Factory.create(configProvider, enrichmentSourceProvider);
      this.eventEnricher = DoubleCheck.provider(eventEnricherImpl);
      // Unscoped; it is only consumed by RunningDependencies, so one tracker is created each time
      // that object is built.
      this.eventTrackerImpl = EventTrackerImpl_Factory.create(sessionIdProvider, eventEnricher, eventDao, eventAggregator, configProvider, errorReporter, logger);
      this.eventPublisher = EventPublisher_Factory.create(eventApi, eventDao, networkErrorHandler, metricTracker, logger, configProvider, actionRecorder, mainCoroutineScope);
      this.metricApi = DoubleCheck.provider(SdkModule_ProvideMetricApi$core_productionNormalReleaseFactory.create(sdkModuleParam, api));
      this.enableMetricDateTime = DoubleCheck.provider(SdkModule_ProvidesEnableMetricDateTimeFactory.create(sdkModuleParam));
      this.metricPublisher = MetricPublisher_Factory.create(metricApi, metricDao, networkErrorHandler, logger, configProvider, enableMetricDateTime, platformProvider);
      this.aliasExpiryHandler = AliasExpiryHandler_Factory.create(aliasDao, logger, currentTimeFunc);
      this.eventPurger = EventPurger_Factory.create(userIdProvider, eventDao);
      this.stateSyncScriptRepository = DoubleCheck.provider(StateSyncManagerModule_ProvideStateSyncScriptRepository$core_productionNormalReleaseFactory.create(sdkRepository));
      this.lazyStateSyncRepository = DoubleCheck.provider(StateSyncManagerModule_ProvideLazyRepository$core_productionNormalReleaseFactory.create(stateSyncScriptRepository));
      this.lazyNetworkErrorHandler = DoubleCheck.provider(StateSyncManagerModule_ProvideLazyNetworkErrorHandler$core_productionNormalReleaseFactory.create(networkErrorHandler));
      // Script fetching goes through this builder and the retrofit binding next, a path separate
      // from cdnRetrofit.
      this.cdnRetrofitBuilder = DoubleCheck.provider(NetworkModule_ProvideCdnRetrofitBuilder$core_productionNormalReleaseFactory.create(networkModuleParam, cache, metricTracker, baseUrl, cdnBaseUrl, delayRequestInterceptor, defaultHeadersInterceptor));
      this.retrofit = DoubleCheck.provider(NetworkModule_ProvideRetrofit$core_productionNormalReleaseFactory.create(networkModuleParam, cdnRetrofitBuilder));
      this.scriptApi = DoubleCheck.provider(NetworkModule_ProvideScriptApi$core_productionNormalReleaseFactory.create(networkModuleParam, retrofit));
      this.endpoint = DoubleCheck.provider(StateSyncManagerModule_ProvideEndpoint$core_productionNormalReleaseFactory.create(scriptApi));
      this.fetchingScriptProvider = DoubleCheck.provider(FetchingScriptProvider_Factory.create(scriptProvider, workspaceId, lazyStateSyncRepository, configProvider, lazyNetworkErrorHandler, endpoint));
      this.errorApi = DoubleCheck.provider(NetworkModule_ProvideErrorApi$core_productionNormalReleaseFactory.create(networkModuleParam, api));
      this.errorPublisher = ErrorPublisher_Factory.create(errorDao, errorApi, networkErrorHandler, logger);
      // Gathers thirty-one dependencies, many of them unscoped, so each build of
      // RunningDependencies creates fresh instances of those while reusing every DoubleCheck
      // singleton.
      this.runningDependencies = RunningDependencies_Factory.create(api, moshi, configProvider, repository, database, logger, networkErrorHandler, clientContextProvider, clientContextProvider, actionRecorder, parentCoroutineScope, NoOpClmProvider_Factory.create(), thirdPartyDataUsageRecorder, thirdPartyDataUsagePublisher, sessionIdProvider, metricTrackerImpl, processedEventHandler, stateSyncManagerProvider, errorReporter, eventTrackerImpl, eventPublisher, metricPublisher, aliasExpiryHandler, eventPurger, fetchingScriptProvider, lookalikeDataProvider, errorPublisher, fetchingUserIdProvider, eventAggregator, contextualInformationProvider, ActivationSegmentsMapper_Factory.create());
      // Wired after RunningDependencies because nothing earlier depends on config fetching; it
      // uses cdnRetrofit, which is already assigned.
      this.configApi = DoubleCheck.provider(ConfigurationProviderModule_ProvideConfigApi$core_productionNormalReleaseFactory.create(cdnRetrofit));
      this.organisationId = DoubleCheck.provider(ConfigurationProviderModule_ProvideOrganisationId$core_productionNormalReleaseFactory.create());
      this.configurationRepository = DoubleCheck.provider(ConfigurationProviderModule_ProvideRepository$core_productionNormalReleaseFactory.create(organisationId, context, moshi));
      this.repositoryAdapter = DoubleCheck.provider(ConfigurationProviderModule_ProvideRepositoryAdapter$core_productionNormalReleaseFactory.create(moshi, errorReporter, configurationRepository));
      // Unscoped; only the fetching config provider below consumes it, so it is built once when
      // that singleton is first requested.
      this.configRepository = ConfigRepository_Factory.create(configApi, repositoryAdapter);
      // Shares the configProvider singleton that injectSdk also hands to the Sdk, so both work on
      // the same config object.
      this.fetchingConfigProvider = DoubleCheck.provider(FetchingConfigProvider_Factory.create(configProvider, workspaceId, configRepository, logger, networkErrorHandler));
    }

    /**
     * Component entry point; delegates to injectSdk and discards its return value.
     */
    @Override
    public void inject(Sdk sdk) {
      injectSdk(sdk);
    }

    /**
     * Fills the given Sdk in a fixed order; each get() on a scoped provider creates that singleton
     * on first use and returns the cached one afterwards.
     */
    public final Sdk injectSdk(Sdk instance) {
      // The Sdk receives the same parent scope that the job and other bindings derive from.
      Sdk_MembersInjector.injectSdkScope(instance, (CoroutineScope) parentCoroutineScope.get());
      Sdk_MembersInjector.injectDebugActionRecorder(instance, (DebugActionRecorder) actionRecorder.get());
      Sdk_MembersInjector.injectNetworkErrorHandler(instance, (NetworkErrorHandler) networkErrorHandler.get());
      // Cast to the concrete ConfigProviderImpl because configProvider is bound to that class
      // here.
      Sdk_MembersInjector.injectConfigProvider(instance, (ConfigProviderImpl) configProvider.get());
      // A new producer is built on every injection, though its dependencies are shared singletons.
      Sdk_MembersInjector.injectJitterEndTimeProducer(instance, jitterEndTimeProducer());
      Sdk_MembersInjector.injectDebugActionProvider(instance, (DebugActionProvider) actionProvider.get());
      Sdk_MembersInjector.injectSdkEnabledProvider(instance, sdkEnabledProvider());
      Sdk_MembersInjector.injectRepository(instance, (Repository) repository.get());
      Sdk_MembersInjector.injectDatabase(instance, (WelredorDb) database.get());
      Sdk_MembersInjector.injectLogger(instance, (Logger) logger.get());
      Sdk_MembersInjector.injectClientContextProvider(instance, (ClientContextProvider) clientContextProvider.get());
      // Created directly, so this updater is a different object from the one passed to the metric
      // tracker.
      Sdk_MembersInjector.injectMetricUpdater(instance, new DefaultMetricUpdater());
      // DoubleCheck.lazy defers building RunningDependencies until the Sdk first calls get() on
      // the Lazy, then caches it; each injectSdk call makes a new Lazy, so injecting twice can
      // build two of them.
      Sdk_MembersInjector.injectRunningDependencies(instance, DoubleCheck.lazy(runningDependencies));
      Sdk_MembersInjector.injectFetchingConfigProvider(instance, (FetchingConfigProvider) fetchingConfigProvider.get());
      Sdk_MembersInjector.injectFetchingUserIdProviderImpl(instance, (FetchingUserIdProviderImpl) fetchingUserIdProvider.get());
      return instance;
    }

    /**
     * Combines four shared singletons with a time function taken straight from the module; the
     * function is not taken from the currentTimeFunc provider field.
     */
    public final JitterEndTimeProducer jitterEndTimeProducer() {
      return new JitterEndTimeProducer((BehaviorSubject) jitterSubject.get(), (ConfigProvider) configProvider.get(), (ErrorReporter) errorReporter.get(), (JitterDistributor) jitterDistributor.get(), SdkModule_ProvideCurrentTimeFunc$core_productionNormalReleaseFactory.provideCurrentTimeFunc$core_productionNormalRelease(sdkModule));
    }

    /**
     * Built anew on each call from five string singletons, all taken from the SDK module except
     * the SDK version, which is still taken from that module too.
     */
    public final SdkEnabledProvider sdkEnabledProvider() {
      // Argument order is manufacturer, build type, package name, app version and SDK version, and
      // it must match the SdkEnabledProvider constructor since all five are plain strings.
      return new SdkEnabledProvider((String) manufacturer.get(), (String) buildType.get(), (String) packageName.get(), (String) appVersionName.get(), (String) sdkVersion.get());
    }
  }
}
