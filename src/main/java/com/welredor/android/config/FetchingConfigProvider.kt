/*
 * Keeps fetching the workspace configuration in a loop and publishes each changed configuration to
 * ConfigProviderImpl. A PublishSubject carries the delay before the next fetch. The starting value
 * of 0 fetches at once, and each result pushes its javaScriptRetrievalInSeconds back into the
 * subject, where switchMap replaces any pending timer. Failed fetches are retried through the
 * network error handler. If the fetch still fails, the last emitted configuration is reused so the
 * loop keeps going, but a failure before any configuration was emitted ends the Completable with
 * that error.
 */
package com.welredor.android.config

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.some
import com.welredor.android.common.ContinuousTask
import com.welredor.android.common.printDeveloperMessageOnError
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.common.Logger
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
internal class FetchingConfigProvider @Inject constructor(
    private val configProviderImpl: ConfigProviderImpl,
    @Named("workspaceId") private val workspaceId: String,
    private val configRepository: ConfigRepository,
    private val logger: Logger,
    @Named("default") private val networkErrorHandler: NetworkErrorHandler
) : ContinuousTask {

    /**
     * Removes the stored configuration for this workspace; it does not stop a running loop or
     * withdraw configurations already published.
     */
    fun clearConfig() {
        configRepository.clear(workspaceId)
    }

    override fun run(): Completable {
        // The subject and lastEmittedConfig are local to each run() call, so each subscription has
        // its own schedule and its own fallback.
        val subject = PublishSubject.create<Long>()
        var lastEmittedConfig: Option<SdkConfiguration> = None

        return subject
            .startWith(0)
            .switchMap { nextCallInSeconds ->
                Observable
                    .timer(nextCallInSeconds, TimeUnit.SECONDS)
                    .switchMapSingle {
                        // defer makes each timer tick call fetchConfiguration again instead of
                        // reusing a Single built once.
                        Single
                            .defer { fetchConfiguration() }
                            .printDeveloperMessageOnError(
                                logger = logger,
                                whatHappened = "fetching configuration"
                            )
                            .printDeveloperMessageOnSuccess(logger = logger) {
                                "Fetched configuration information"
                            }
                            .compose(networkErrorHandler.retryWhenConnected())
                            .onErrorResumeNext {
                                // A reused configuration still reaches the doOnNext below, so the
                                // next fetch is scheduled with its interval, e.g. 300 gives
                                // another attempt after 300 seconds; distinctUntilChanged then
                                // keeps it from being published again.
                                resolveFallback(lastKnownConfig = lastEmittedConfig, throwable = it)
                            }
                    }
            }
            .doOnNext { configuration ->
                // Schedule the next fetch after the configured interval.
                subject.onNext(configuration.javaScriptRetrievalInSeconds)
            }
            // Only pass on configurations that differ from the previous one.
            .distinctUntilChanged()
            .doOnNext { configuration ->
                configProviderImpl.configurationSubject.onNext(configuration)
                // Both the subject and the state flow receive the same configuration, so observers
                // of either see identical values.
                configProviderImpl.configurationStateFlow.tryEmit(configuration)

                // This is updated only for configurations that pass distinctUntilChanged, which
                // the fallback then reuses.
                lastEmittedConfig = configuration.some()
            }
            .subscribeOn(Schedulers.io())
            .ignoreElements()
    }

    /**
     * With no earlier configuration the error is passed on, which ends the run() stream.
     */
    private fun resolveFallback(lastKnownConfig: Option<SdkConfiguration>, throwable: Throwable): Single<SdkConfiguration> =
        when (lastKnownConfig) {
            is None -> Single.error(throwable)
            is Some -> Single.just(lastKnownConfig.value)
        }

    private fun fetchConfiguration(): Single<SdkConfiguration> {
        return configRepository
            .getConfiguration(workspaceId)
    }
}
