/*
 * Decides whether playback position may be saved and, if so, reads and writes bookmarks through
 * the data adapter. startBookmarking first ends any earlier session. It then creates a fresh
 * CancellableManager from managerProvider and wires three triggers to it: the app moving to
 * background, the player reaching ENDED, and a repeating timer whose interval comes from the
 * adapter. Each trigger resolves a Promise over the offset, duration, player state and UI language
 * publishers, then calls addBookmark. addBookmark rechecks eligibility and, on success, reports
 * contentId and offset through onBookmark. stopBookmarking cancels the session manager, which ends
 * every subscription made for that session.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.adapter.BookmarkDataAdapter
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.BookmarkUseCase
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import org.reactivestreams.Publisher

internal class BookmarkUseCaseImpl(
    private val dataAdapter: BookmarkDataAdapter,
    private val tokenHandler: AuthTokenHandler,
    private val enabled: Boolean,
    private val destination: String,
    private val onBookmark: (contentId: String, offset: Int) -> Unit,
    private val cancellableManager: CancellableManager
) : BookmarkUseCase {

    /**
     * Manager of the current bookmarking session, or null when no session runs; every trigger
     * subscription of a session is tied to it.
     */
    private var bookmarkingManager: CancellableManager? = null
    /**
     * cancelPreviousAndCreate keeps at most one session manager alive, and init adds the provider
     * to the owner's manager so disposing the owner also ends a running session.
     */
    private val managerProvider = CancellableManagerProvider()

    /**
     * Read once at construction, so a later change to the configuration is not seen by this
     * instance.
     */
    private val contentOverrideEnabled = JasperConfiguration.customContentOverride.enabled

    init {
        cancellableManager.add(managerProvider)
    }

    override fun getBookmarkOffset(
        isLive: Boolean,
        contentId: String,
        contentPackageId: String
    ): Promise<Duration?> {
        // An ineligible request resolves to zero rather than null, so playback starts from the
        // beginning.
        if (!shouldBookmark(isLive)) return Promise.resolve(0.seconds)

        // A successful lookup passes the adapter's offset through unchanged, null included; any
        // error falls back to zero seconds.
        return dataAdapter.getBookmark(BookmarkDataAdapter.GetBookmarkRequest(contentId, contentPackageId))
            .onSuccessReturn { offset -> returnBookmarkOffset(contentId, offset) }
            .onErrorReturn { defaultBookmarkOffset(contentId, it) }
    }

    override fun startBookmarking(
        playerState: Publisher<JasperPlayerState>,
        contentMetadata: JasperContentMetadata,
        applicationState: Publisher<ApplicationState>,
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        uiLanguage: Publisher<JasperUILanguage>
    ) {
        // Stopping first means a restart never leaves the previous content's subscriptions
        // running, even when the new content turns out to be ineligible.
        stopBookmarking()

        if (!shouldBookmark(contentMetadata.isLive)) return

        bookmarkingManager = managerProvider.cancelPreviousAndCreate()

        bookmarkingManager?.let {
            observeBookmarkTriggers(it, applicationState, offset, duration, playerState, uiLanguage, contentMetadata)
            observePlayerEnded(it, playerState, duration, uiLanguage, contentMetadata)

            // The background and ended triggers are active at once; the timer starts only when the
            // interval resolves, which falls back to 30 on error.
            getBookmarkInterval().onSuccess { interval ->
                startRepeatingBookmark(it, offset, duration, playerState, uiLanguage, contentMetadata, interval)
            }
        }
    }

    override fun stopBookmarking() {
        bookmarkingManager?.cancel()
        bookmarkingManager = null
    }

    override fun addBookmark(contentMetadata: JasperContentMetadata, offset: Long, duration: Long, uiLanguage: JasperUILanguage) {
        // Eligibility is rechecked on every write, so an expired token blocks writes without
        // cancelling the session's subscriptions.
        if (!shouldBookmark(contentMetadata.isLive)) return

        // A null mediaId is sent as an empty string; the title prefers episodeTitle, then
        // mainTitle, then an empty string.
        dataAdapter.addBookmark(
            BookmarkDataAdapter.AddBookmarkRequest(
                contentMetadata.contentId,
                contentMetadata.contentPackageId,
                contentMetadata.contentPackageCode,
                destination,
                contentMetadata.contentLanguage,
                contentMetadata.mediaId ?: "",
                contentMetadata.episodeTitle ?: contentMetadata.mainTitle ?: "",
                offset,
                duration,
                contentMetadata.upNextOffsetInSeconds,
                contentMetadata.seasonNumber?.toString(),
                contentMetadata.episodeNumber?.toString(),
                contentMetadata.contentType?.value,
                uiLanguage
            )
        )
            .onSuccess { saveBookmark(contentMetadata, offset, this, it) }
            .onError(::logBookmarkError)
    }

    /**
     * Collects every failing condition instead of stopping at the first, so the debug log lists
     * them all; eligible only when none fail, for example disabled plus live gives two reasons and
     * false.
     */
    private fun shouldBookmark(isLive: Boolean): Boolean {
        val reasons = mutableListOf<String>()

        if (!enabled) reasons += " - Feature is not enabled."
        if (contentOverrideEnabled) reasons += " - Content override is enabled."
        if (isLive) reasons += " - Content is live."
        if (!tokenHandler.isTokenValid()) reasons += " - User is not authenticated or token is not valid."

        val shouldBookmark = reasons.isEmpty()

        if (!shouldBookmark) {
            JasperLogger.getInstance().d(TAG, "Bookmarking criteria not met:\n${reasons.joinToString("\n")}")
        } else {
            JasperLogger.getInstance().d(TAG, "Bookmarking criteria met:\n - Feature enabled.\n - Content override disabled.\n - Content not live.\n - User authenticated.")
        }

        return shouldBookmark
    }

    /**
     * Resolves to the adapter's value when it is positive, otherwise to 30; adapter errors also
     * resolve to 30, so the returned promise does not fail through that path.
     */
    internal fun getBookmarkInterval(): Promise<Int> {
        return dataAdapter.getBookmarkInterval()
            .onSuccessReturn { interval -> validateBookmarkInterval(interval) }
            .onErrorReturn { defaultBookmarkInterval(it) }
    }

    private fun addBookmarkIfPlaying(contentMetadata: JasperContentMetadata, tuple: NTuple4<Long, Long, JasperPlayerState, JasperUILanguage>) {
        val (offset, duration, player, language) = tuple
        if (isPlayingOrPaused(player)) {
            addBookmark(contentMetadata, offset, duration, language)
        }
    }

    /**
     * Only PLAYING and PAUSED count; every other state, including ENDED, makes the timer and
     * background triggers skip the write.
     */
    fun isPlayingOrPaused(playerState: JasperPlayerState): Boolean = listOf(JasperPlayerState.PLAYING, JasperPlayerState.PAUSED).contains(playerState)

    private fun saveBookmark(contentMetadata: JasperContentMetadata, offset: Long, it: BookmarkUseCaseImpl, bookmarkId: String) {
        JasperLogger.getInstance().d(TAG, "Add bookmark for contentId: ${contentMetadata.contentId}, offset: $offset")
        // The Long offset is narrowed with toInt for the callback, which runs only after the
        // adapter reports success; failures go to logBookmarkError instead.
        onBookmark(contentMetadata.contentId, offset.toInt())
    }

    private fun returnBookmarkOffset(contentId: String, offset: Duration?): Promise<Duration?> {
        JasperLogger.getInstance().d(TAG, "Successfully get bookmark for contentId: $contentId, offset: ${offset}")
        return Promise.resolve(offset)
    }

    private fun logBookmarkError(error: Throwable) {
        JasperLogger.getInstance().d(TAG, "Unable to add bookmark, error: ${error.message}")
    }

    private fun defaultBookmarkInterval(error: Throwable): Promise<Int> {
        val defaultInterval = 30
        JasperLogger.getInstance().e(TAG, "No bookmark interval found, using jasper default: $defaultInterval")
        return Promise.resolve(defaultInterval)
    }

    private fun validateBookmarkInterval(interval: Int?): Promise<Int> {
        // Null, zero and negative values all become 30, for example null, 0 and -5 give 30 while
        // 45 stays 45.
        val bookmarkInterval = if (interval == null || interval <= 0) null else interval
        val safeInterval = bookmarkInterval ?: 30
        JasperLogger.getInstance().v(TAG, "Successfully set bookmark interval: $safeInterval")
        return Promise.resolve(safeInterval)
    }

    private fun defaultBookmarkOffset(contentId: String, it: Throwable): Promise<Duration?> {
        JasperLogger.getInstance().d(TAG, "No bookmark found for contentId: $contentId")
        return Promise.resolve(0.seconds)
    }

    private fun startRepeatingBookmark(
        it: CancellableManager,
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        playerState: Publisher<JasperPlayerState>,
        uiLanguage: Publisher<JasperUILanguage>,
        contentMetadata: JasperContentMetadata,
        interval: Int
    ) {
        // The interval is taken as seconds, so a value of 30 fires a tick every 30 seconds.
        val repeatingInterval = interval.seconds
        // Both the timer and its subscription belong to the session manager, so stopBookmarking
        // ends the ticks.
        RepeatableTimerPublisher(repeatingInterval, it).subscribe(it) { tick ->
            bookmarkOnTick(offset, duration, playerState, uiLanguage, contentMetadata, tick)
        }
    }

    private fun bookmarkOnTick(
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        playerState: Publisher<JasperPlayerState>,
        uiLanguage: Publisher<JasperUILanguage>,
        contentMetadata: JasperContentMetadata,
        it: Long
    ) {
        // Each tick resolves one combination of the four publishers and writes only if the player
        // is playing or paused.
        Promise.from(offset.safeCombine(duration, playerState, uiLanguage)).onSuccess { tuple ->
            addBookmarkIfPlaying(contentMetadata, tuple)
        }
    }

    // Bookmarks whenever the application state changes to background while playing or paused
    private fun observeBookmarkTriggers(
        it: CancellableManager,
        applicationStateProvider: Publisher<ApplicationState>,
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        playerState: Publisher<JasperPlayerState>,
        uiLanguage: Publisher<JasperUILanguage>,
        contentMetadata: JasperContentMetadata
    ) {
        // The application-state subscription gets its own manager; cancelling the session
        // dispatches its cancellation onto the UI thread queue rather than cancelling it in place.
        val applicationStateCancellableManager = CancellableManager()
        it.add {
            UIThreadDispatchQueue().dispatch { cancelManager(applicationStateCancellableManager) }
        }

        // distinctUntilChanged stops a repeated state from retriggering; every change still
        // combines the values, but only BACKGROUND leads to a write.
        applicationStateProvider.distinctUntilChanged().subscribe(applicationStateCancellableManager) { applicationState ->
            combineForBackgroundBookmark(offset, duration, playerState, uiLanguage, it, this, contentMetadata, applicationState)
        }
    }

    private fun observePlayerEnded(
        it: CancellableManager,
        playerState: Publisher<JasperPlayerState>,
        duration: Publisher<Long>,
        uiLanguage: Publisher<JasperUILanguage>,
        contentMetadata: JasperContentMetadata
    ) {
        val playerEnded = playerState.map { state -> isEnded(state) }
        playerEnded.distinctUntilChanged().subscribe(it) { ended ->
            bookmarkOnEndedChange(duration, uiLanguage, it, this, contentMetadata, ended)
        }
    }

    private fun isEnded(state: JasperPlayerState) = state == JasperPlayerState.ENDED

    private fun cancelManager(applicationStateCancellableManager: CancellableManager) {
        applicationStateCancellableManager.cancel()
    }

    private fun combineForBackgroundBookmark(
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        playerState: Publisher<JasperPlayerState>,
        uiLanguage: Publisher<JasperUILanguage>,
        it: CancellableManager,
        useCase: BookmarkUseCaseImpl,
        contentMetadata: JasperContentMetadata,
        applicationState: ApplicationState
    ) {
        Promise.from(offset.safeCombine(duration, playerState, uiLanguage), it)
            .onSuccess { tuple -> bookmarkOnBackground(useCase, applicationState, tuple, contentMetadata) }
    }

    private fun bookmarkOnBackground(
        useCase: BookmarkUseCaseImpl,
        applicationState: ApplicationState,
        it: NTuple4<Long, Long, JasperPlayerState, JasperUILanguage>,
        contentMetadata: JasperContentMetadata
    ) {
        val (offset, duration, player, language) = it
        // Both conditions must hold: backgrounding while buffering, or foregrounding while
        // playing, writes nothing.
        if (useCase.isPlayingOrPaused(player) && applicationState == ApplicationState.BACKGROUND) {
            useCase.addBookmark(contentMetadata, offset, duration, language)
        }
    }

    // Once playback has ended, the duration is saved as the offset
    private fun bookmarkOnEndedChange(
        offset: Publisher<Long>,
        uiLanguage: Publisher<JasperUILanguage>,
        it: CancellableManager,
        useCase: BookmarkUseCaseImpl,
        contentMetadata: JasperContentMetadata,
        ended: Boolean
    ) {
        if (ended) {
            // The publisher named offset here is the duration publisher handed over by
            // observePlayerEnded.
            Promise.from(offset.safeCombine(uiLanguage), it)
                .onSuccess { pair -> bookmarkWithPairOffset(useCase, pair, contentMetadata) }
        }
    }

    private fun bookmarkWithPairOffset(useCase: BookmarkUseCaseImpl, it: Pair<Long, JasperUILanguage>, contentMetadata: JasperContentMetadata) {
        val (offset, language) = it
        // The same value fills both offset and duration, for example a duration of 3600 is saved
        // as offset 3600 of 3600.
        useCase.addBookmark(contentMetadata, offset, offset, language)
    }

    companion object {
        private const val TAG = "BookmarkUseCaseImpl"
    }
}
