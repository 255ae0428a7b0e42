/*
 * Turns a stream of live/not-live flags into a stream of related content items for the live
 * channel switcher. When the brand configuration enables the switcher and gives a collection id,
 * each switch to live loads that collection in the current UI language from the repository. Each
 * item is wrapped as content metadata, and items that have a channel get their live schedule from
 * the schedule use case before all items are combined into one list. When not live, or when the
 * switcher is off, the stream emits an empty list; load errors are logged and become an error
 * state that carries an empty list.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.CapiUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperScheduleUseCase
import ca.zenvazo.jasper.api.capi.usecase.LiveRelatedContentUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.player.JasperPlayerConfiguration
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.safeCombine
import ca.zenvazo.jasper.utils.switchMapDataState
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap
import kotlinx.datetime.Clock
import org.reactivestreams.Publisher

internal class LiveRelatedContentUseCaseImpl(
    private val playerConfiguration: JasperPlayerConfiguration,
    private val brandPlayerConfiguration: JasperBrandPlayerConfiguration?,
    private val capiRepository: CapiRepository,
    private val uiLanguage: Publisher<JasperLanguage>,
    private val scheduleUseCase: JasperScheduleUseCase
) : LiveRelatedContentUseCase, CapiUseCase {

    companion object

    override fun fetchLiveRelatedContentItems(
        isLive: Publisher<Boolean>
    ): Publisher<DataState<List<JasperContentMetadata>, Throwable>> {
        // The id is held in a local val so that, after the null check below returns early, it is
        // smart-cast to non-null inside the lambda.
        val collectionId = brandPlayerConfiguration?.liveChannelSwitcher?.collectionId
        // The switcher must report enabled and carry a collection id; otherwise a single
        // empty-list data state is emitted and `isLive` is never subscribed.
        if (!brandPlayerConfiguration?.liveChannelSwitcher.isEnabled() || collectionId == null) {
            return just(DataState.data(emptyList()))
        }
        val loadRelatedContent = { showingLive: Boolean ->
            when (showingLive) {
                // `switchMap` on the UI language restarts the fetch whenever the language changes
                // and drops any fetch still running for the old language.
                true ->
                    uiLanguage.switchMap { uiLanguage ->
                        fetchCollectionContents(
                            collectionId = collectionId,
                            uiLanguage = uiLanguage,
                            destinationCode = playerConfiguration.destinationCode,
                            include = buildInclude(*JasperCapiContentItem.Fields.values())
                        ).switchMapDataState { contentItemList ->
                            combineWithLiveSchedules(contentItemList, uiLanguage).mapToDataState<List<JasperContentMetadata>, Throwable>()
                        }
                    }.onErrorReturn { logAndReturnError(it) }
                // A non-live flag emits an empty list straight away, which clears items shown from
                // an earlier live state.
                false -> just(DataState.data(emptyList()))
            }
        }
        // `distinctUntilChanged` stops repeated `true` values from refetching. `switchMap` drops a
        // running load when the flag flips, so going from live to not live gives an empty list
        // even mid-fetch.
        return isLive.distinctUntilChanged().switchMap(loadRelatedContent)
    }

    /**
     * Builds one publisher per item, each emitting that item's metadata with or without a
     * schedule, and merges them with `safeCombine` into a single list publisher.
     */
    private fun combineWithLiveSchedules(
        contentItemList: List<JasperCapiContentItem>,
        uiLanguage: JasperLanguage
    ) = safeCombine(
        contentItemList.map { contentItem ->
            val baseContent = JasperContentMetadata(
                capiItem = contentItem,
                mcpId = "",
                runDuration = 0f,
                uiLanguage = uiLanguage
            )
            // Items whose metadata has no channel skip the schedule lookup.
            when (val channel = baseContent.channel) {
                null -> just(baseContent)
                else ->
                    scheduleUseCase.fetchLiveSchedule(
                        brandChannel = channel,
                        destinationCode = playerConfiguration.destinationCode,
                        channelCode = baseContent.channelCode,
                        contentId = contentItem.id,
                        currentTime = just(Clock.System.now()),
                        liveScheduleConfiguration = brandPlayerConfiguration?.liveSchedule
                            ?: JasperBrandPlayerLiveScheduleConfiguration.DEFAULT
                    ).map { baseContent.applySchedule(it) }
            }
        }
    )

    /**
     * An empty optional leaves the metadata as it is; otherwise the schedule is attached with
     * `withSchedule`.
     */
    private fun JasperContentMetadata.applySchedule(schedule: JasperOptional<JasperLiveSchedule>): JasperContentMetadata =
        when (val value = schedule.value) {
            null -> this
            else -> withSchedule(value)
        }

    /**
     * Logs only a fixed debug message, not the throwable. The error state still carries an empty
     * list, so consumers always have a list to show.
     */
    private fun logAndReturnError(it: Throwable): DataState<List<JasperContentMetadata>, Throwable> {
        JasperLogger.getInstance().d(
            tag = "LiveRelatedContentUseCaseImpl",
            message = "Unable to fetch live related content items"
        )
        return DataState.error(it, emptyList())
    }

    /**
     * Reduces the collection response to its item list and wraps it as a data state. The backslash
     * keeps Kotlin from reading `$page` as a template, so the literal key `$page` is sent with
     * value 1.
     */
    private fun fetchCollectionContents(
        collectionId: String,
        uiLanguage: JasperLanguage,
        destinationCode: String,
        include: String
    ): Publisher<DataState<List<JasperCapiContentItem>, Throwable>> = capiRepository.getCollectionContents(
        collectionId = collectionId,
        language = uiLanguage,
        destination = destinationCode,
        include = include,
        extraParams = listOf("\$page" to "1")
    )
        .map { it.items }
        .mapToDataState()
}
