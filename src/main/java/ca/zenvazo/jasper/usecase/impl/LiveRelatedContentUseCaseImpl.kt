/*
 * Builds a periodically refreshed list of live related content for the configured live collection.
 * For each UI language emitted, a repeatable publisher re-fetches the collection every five
 * minutes. Each result is cut down to live items, then either filtered or re-flagged for locking,
 * depending on the backend data source and the caller's flag. Items then pass through
 * switchMapNewItemsDataState to be enriched with their real-time schedule for the current playback
 * language. Consecutive equal emissions are dropped, and any error in the chain is turned into an
 * error state that carries an empty list.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.LiveRelatedContentUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.switchMapNewItemsDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.RepeatablePublisher

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * userSubscriptions is matched case-insensitively against each item's authentication resource
 * codes; timerFactory drives the refresh interval and defaults to the shared foundation factory.
 */
internal class LiveRelatedContentUseCaseImpl(
    private val configurationProvider: JasperConfigurationProvider,
    private val relatedContentDataAdapter: RelatedContentDataAdapter,
    private val uiLanguage: Publisher<JasperUILanguage>,
    private val scheduleUseCase: ScheduleUseCase,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider,
    private val userSubscriptions: List<String>
) : LiveRelatedContentUseCase {
    /**
     * When shouldFilterLockedContent is true, items the user cannot play are removed; when false,
     * they are kept, and on CAPI backends their lock flag is recomputed from the user's
     * subscriptions.
     */
    override fun fetchLiveRelatedContent(
        shouldFilterLockedContent: Boolean
    ): Publisher<DataState<List<JasperContent>, Throwable>> {
        // Any missing link in this chain yields null, which disables fetching entirely.
        val liveCollectionId = configurationProvider.playerConfiguration
            ?.contentSwitcher
            ?.live
            ?.collectionId
        // With no live collection configured, a single data state holding an empty list is emitted
        // and no request is made.
        return if (liveCollectionId == null) {
            just(DataState.data(emptyList()))
        } else {
            // switchMap makes a new UI language cancel the current polling chain and start a fresh
            // one in that language.
            uiLanguage.switchMap { language ->
                val repeatInterval = 5.toDuration(DurationUnit.MINUTES)
                // Each timer tick triggers a new fetch, replacing any fetch still running from the
                // previous tick.
                RepeatablePublisher(repeatInterval, timerFactory)
                    .switchMap {
                        // The destination code is read on every tick, so a configuration change
                        // takes effect at the next refresh.
                        fetchCollectionContents(liveCollectionId, language, configurationProvider.backendConfiguration.destinationCode)
                            .map { dataState ->
                                filterLiveContent(dataState, shouldFilterLockedContent)
                            }
                    }
                    .switchMapNewItemsDataState { content ->
                        playbackLanguageProvider.currentPlaybackLanguage.switchMap { playbackLanguage ->
                            fetchScheduledContent(content, language, playbackLanguage)
                        }
                    }
                    .distinctUntilChanged()
            }.onErrorReturn { error ->
                JasperLogger.instance.d(
                    "LiveRelatedContentUseCaseImpl",
                    "Unable to fetch live related content items"
                )
                // Subscribers receive an error state with an empty list instead of a stream error,
                // after a debug log entry.
                DataState.error(error, emptyList())
            }
        }
    }

    /**
     * Returns true only when both lists are non-empty and some required code equals an owned one
     * ignoring case. For example, required ["ABC"] with owned ["abc"] gives true, while an empty
     * required list gives false whatever the user owns.
     */
    private fun hasMatchingSubscription(contentPlaybackContext: JasperContentPlaybackContext): Boolean {
        val contentAuthResources = contentPlaybackContext.authenticationResourceCodes
        return contentAuthResources.isNotEmpty() &&
            userSubscriptions.isNotEmpty() &&
            contentAuthResources.any { required ->
                userSubscriptions.any { owned ->
                    owned.equals(required, ignoreCase = true)
                }
            }
    }

    /**
     * Loading and error states pass through untouched; only a Data state is filtered and mapped.
     */
    private fun filterLiveContent(
        contentPlaybackContextDataState: DataState<List<JasperContentPlaybackContext>, Throwable>,
        shouldFilterLockedContent: Boolean
    ): DataState<List<JasperContentPlaybackContext>, Throwable> {
        if (contentPlaybackContextDataState !is DataState.Data) {
            return contentPlaybackContextDataState
        }
        // Both CAPI variants count as CAPI for subscription-based locking.
        val isCapi = configurationProvider.backendConfiguration.apiDataSource in
            listOf(JasperApiDataSource.CAPI, JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY)
        // Non-live items are always dropped. When filtering, CAPI items must match a subscription,
        // and other items must have isLocked exactly false, so a null isLocked is removed.
        val filteredMapped = contentPlaybackContextDataState.value
            .filter { it.isLive }
            .filter { item ->
                val isLockedContentAvailable = !shouldFilterLockedContent ||
                    (if (isCapi) hasMatchingSubscription(item) else item.isLocked == false)
                isLockedContentAvailable
            }
            .map { item ->
                if (isCapi && !shouldFilterLockedContent) {
                    // On CAPI, the backend's lock flag is replaced by the subscription check, so
                    // an item without a matching subscription is shown as locked.
                    item.copy(isLocked = !hasMatchingSubscription(item))
                } else {
                    item
                }
            }
        // copy keeps the rest of the data state and replaces only its value with the filtered
        // list.
        return contentPlaybackContextDataState.copy(filteredMapped)
    }

    /**
     * Requests the collection in the given language and destination, and wraps the adapter's
     * output into a DataState stream.
     */
    private fun fetchCollectionContents(
        collectionId: String,
        uiLanguage: JasperUILanguage,
        destinationCode: String
    ): Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>> {
        return relatedContentDataAdapter.getCollectionContents(
            RelatedContentDataAdapter.GetCollectionContentsRequest(
                collectionId = collectionId,
                language = uiLanguage,
                destination = destinationCode
            )
        ).mapToDataState()
    }

    /**
     * Content without a channel is emitted once, without a schedule. Otherwise every emission from
     * the real-time schedule produces content, with the schedule attached when its value is
     * non-null and plain metadata otherwise. The player's live schedule configuration falls back
     * to DEFAULT.
     */
    private fun fetchScheduledContent(
        contentPlaybackContext: JasperContentPlaybackContext,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Publisher<JasperContent> {
        val contentMetadata = JasperContentMetadata(contentPlaybackContext, "", 0f, uiLanguage = uiLanguage)
        return contentMetadata.channel?.let { channel ->
            scheduleUseCase.scheduleBasedOnRealTime(
                brandChannel = channel,
                destinationCode = configurationProvider.backendConfiguration.destinationCode,
                channelCode = contentMetadata.channelCode,
                contentId = contentPlaybackContext.id,
                liveScheduleConfiguration = configurationProvider.playerConfiguration?.liveSchedule
                    ?: JasperBrandPlayerLiveScheduleConfiguration.DEFAULT,
                playbackLanguage = playbackLanguage
            ).map { liveSchedule ->
                liveSchedule.value?.let { schedule ->
                    JasperContent(contentMetadata.withSchedule(schedule))
                } ?: JasperContent(contentMetadata)
            }
        } ?: just(JasperContent(contentMetadata))
    }

    companion object
}
