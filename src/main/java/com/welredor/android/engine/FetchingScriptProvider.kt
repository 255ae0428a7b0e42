/*
 * Keeps a workspace script current and pushes each new value into scriptProvider.scriptSubject.
 * The script comes from the endpoint, is trimmed, and is written to the repository only when it
 * differs from the cached copy. run() first does one fetch, falling back to the stored copy if
 * that fetch fails. It then polls at the configured interval, restarting the timer whenever the
 * configuration emits. cachedScript is the shared state: it is loaded from the repository at
 * construction and updated by storeScript.
 */
package com.welredor.android.engine

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption
import com.welredor.android.common.ContinuousTask
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
internal class FetchingScriptProvider @Inject constructor(
    val scriptProvider: ScriptProviderImpl,
    @Named("workspaceId") private val workspaceId: String,
    @Named("lazySyncScriptRepository") private val repository: NamedRepositoryAdapter<String>,
    private val configProvider: ConfigProvider,
    @Named("lazyNetworkErrorHandler") private val networkErrorHandler: NetworkErrorHandler,
    private val endpoint: (String) -> Single<String>
) : ContinuousTask {

    /**
     * Trimmed on load so it compares equal to trimmed fetches of the same text.
     */
    private var cachedScript: Option<String> = repository.get().toOption().map { it.trim() }

    private fun fetchScript(): Single<String> = endpoint.invoke(workspaceId)
        .map { it.trim() }
        .compose(
            networkErrorHandler.logError { "Error retrieving script" }
        )
        .doOnSuccess { storeScript(it) }

    private fun storeScript(script: String) {
        // Yields the fetched script when nothing is cached or the text differs; otherwise yields
        // null. For example, with "a" cached and "a" fetched, null skips the repository write.
        val script = cachedScript.fold({ script }) { cached -> if (cached != script) script else null }

        script?.let {
            repository.store(it)
            cachedScript = script.toOption()
        }
    }

    private fun cachedScriptMaybe(): Maybe<String> = when (val script = cachedScript) {
        None -> Maybe.empty()
        is Some -> Maybe.just(script.value)
    }

    private fun observeRetrievalInterval() = configProvider.getConfiguration()
        .map { config ->
            config.javaScriptRetrievalInSeconds
        }.switchMap { refreshInterval ->
            Observable
                .interval(
                    when (cachedScript) {
                        is Some -> refreshInterval
                        // When a script is cached, the first poll waits a full interval, e.g. at
                        // 300s and then every 300s. With no cached script, the first poll is
                        // immediate.
                        None -> 0
                    },
                    refreshInterval,
                    TimeUnit.SECONDS
                )
                .switchMapMaybe { fetchScriptMaybe() }
        }

    /**
     * Retries through the handler, then turns any remaining error into empty so the polling stream
     * keeps running.
     */
    private fun fetchScriptMaybe() = fetchScript()
        .compose(networkErrorHandler.retryWhenConnected())
        .toMaybe()
        .onErrorComplete()

    /**
     * concatArray starts polling only after the initial fetch finishes. distinctUntilChanged stops
     * an unchanged script from being pushed again.
     */
    override fun run(): Completable = Observable
        .concatArray(
            fetchScriptWithFallback()
                .toObservable(),
            observeRetrievalInterval()
        )
        .subscribeOn(Schedulers.io())
        .distinctUntilChanged()
        .doOnNext { scriptProvider.scriptSubject.onNext(it) }
        .ignoreElements()

    private fun fetchScriptWithFallback(): Maybe<String> = fetchScript()
        .toMaybe()
        // Falls back to the cached script when fetching fails
        .onErrorResumeNext { cachedScriptMaybe() }
}
