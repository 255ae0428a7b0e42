/*
 * Decides which end-of-content screen to show. startMonitoring maps the next content item's state
 * to up-next metadata and switches to one publisher per state. Data shows the up-next item, and
 * pending shows the default end screen. An error falls back to fetching watch-next content, and to
 * the default end screen if that fetch fails. Each result is written to endContentItem, and most
 * constructor arguments only feed the default watch-next provider.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.papi.usecase.WatchNextUseCase
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperEndContentItem
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.mapDataState
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

internal class JasperEndContentCoordinatorImpl(
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    nextContentItem: Publisher<DataState<JasperCapiContentItem, Throwable>>,
    watchNextUseCase: WatchNextUseCase,
    uiLanguage: Publisher<JasperLanguage>,
    isWatchNextEnabled: Boolean,
    platform: JasperPlatform,
    isLive: Publisher<Boolean>,
    currentPlaybackSession: BehaviorSubject<JasperPlaybackSession?>,
    cancellableManager: CancellableManager,
    override val watchNextContentProvider: JasperWatchNextContentProvider = JasperWatchNextContentProviderImpl(
        contentMetadata,
        watchNextUseCase,
        uiLanguage,
        isWatchNextEnabled,
        platform,
        isLive,
        currentPlaybackSession,
        cancellableManager
    )
) : JasperEndContentCoordinator {

    private val upNextContentItems: Publisher<DataState<JasperUpNextMetadata, Throwable>> =
        nextContentItem.mapDataState { it.toUpNextMetadata() }
    /**
     * Holds the default end screen until startMonitoring runs and a first state arrives.
     */
    override val endContentItem = Publishers.behaviorSubject<JasperEndContentItem?>(JasperEndContentItem.JasperDefaultEndScreen)

    private fun fetchWatchNextContent(): Promise<JasperEndContentItem.JasperWatchNextContentItem> {
        return watchNextContentProvider.fetchWatchNextContentItem()
            .onSuccessReturn {
                copyWatchNextContentItem(it)
            }
    }

    /**
     * Wraps a new JasperWatchNextContentItem built on the same content items in a resolved
     * promise, so it can be returned from onSuccessReturn.
     */
    private fun copyWatchNextContentItem(watchNextContentItem: JasperEndContentItem.JasperWatchNextContentItem): Promise<JasperEndContentItem.JasperWatchNextContentItem> {
        return Promise.resolve(JasperEndContentItem.JasperWatchNextContentItem(watchNextContentItem.contentItems))
    }

    private fun mapUpNextContentState(upNextContentItem: DataState<JasperUpNextMetadata, Throwable>): Publisher<JasperEndContentItem?> {
        return when (upNextContentItem) {
            is DataState.Data -> {
                just(JasperEndContentItem.JasperUpNextContentItem(upNextContentItem.value))
            }

            is DataState.Pending -> {
                just(JasperEndContentItem.JasperDefaultEndScreen)
            }

            is DataState.Error -> {
                // Logs the up-next error message before trying watch-next content instead.
                JasperLogger.instance.d(TAG, upNextContentItem.error.message.toString())
                // A failed watch-next fetch is logged in fallbackToDefaultEndScreen and replaced
                // by the default end screen, so this branch resolves rather than erroring.
                fetchWatchNextContent().onErrorReturn {
                    fallbackToDefaultEndScreen(it)
                }
            }
        }
    }

    private fun fallbackToDefaultEndScreen(it: Throwable): Promise<JasperEndContentItem?> {
        JasperLogger.instance.d(TAG, it.message.toString())
        return Promise.resolve(JasperEndContentItem.JasperDefaultEndScreen)
    }

    private fun updateEndContentItem(item: JasperEndContentItem?) {
        endContentItem.value = item
    }

    private fun JasperCapiContentItem.toUpNextMetadata(): JasperUpNextMetadata = JasperUpNextMetadata(this)

    override fun startMonitoring(cancellableManager: CancellableManager) {
        // switchMap drops the previous per-state publisher when a new state arrives, so a slow
        // watch-next fetch for an old error cannot overwrite a newer up-next item.
        upNextContentItems
            .switchMap(transform = { state -> mapUpNextContentState(state) })
            .subscribe(cancellableManager) { item ->
                updateEndContentItem(item)
            }
    }

    companion object {
        const val TAG = "JasperEndContentCoordinator"
    }
}
