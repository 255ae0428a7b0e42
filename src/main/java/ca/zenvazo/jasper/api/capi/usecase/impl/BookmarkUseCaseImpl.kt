/*
 * Reads and saves playback bookmarks through the recommendation repository, gated by four
 * criteria: the feature flag, no content override, non-live content and an access token.
 * startBookmarking checks the criteria, then subscribes to application-state changes to save when
 * the app goes to the background. It also fetches the server interval to start a repeating timer
 * that saves while playing or paused. Both paths combine the offset, duration and player-state
 * publishers into one Triple snapshot before calling addBookmark, which rechecks the criteria on
 * every save. The subscriptions are tied to the caller's CancellableManager.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import ca.zenvazo.jasper.api.capi.usecase.BookmarkUseCase
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

internal class BookmarkUseCaseImpl(
    private val recoRepository: RecoRepository,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val isEnabled: Boolean,
    private val destination: String,
) : BookmarkUseCase {

    /**
     * Read once at construction, so changing the content override later does not affect an
     * existing instance.
     */
    private val isLocalContentEnabled = JasperConfiguration.customContentOverride.enabled

    /**
     * Builds a RepeatableTimerPublisher from interval taken as seconds, so 30 becomes a 30-second
     * Duration. Each emission takes a fresh snapshot, and the subscription belongs to
     * cancellableManager.
     */
    private fun BookmarkUseCaseImpl.startBookmarkTimer(
        cancellableManager: CancellableManager,
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        playerState: Publisher<JasperPlayerState>,
        bookmarkUseCase: BookmarkUseCaseImpl,
        contentMetadata: JasperContentMetadata,
        interval: Int,
    ) {
        RepeatableTimerPublisher(interval.toDuration(DurationUnit.SECONDS))
            .subscribe(cancellableManager) {
                onTimerTick(offset, duration, playerState, bookmarkUseCase, contentMetadata, it)
            }
    }

    /**
     * Combines offset, duration and player state into a Triple and turns it into a promise, so
     * each tick saves at most one snapshot. The tick value passed as it is not used.
     */
    private fun BookmarkUseCaseImpl.onTimerTick(
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        playerState: Publisher<JasperPlayerState>,
        bookmarkUseCase: BookmarkUseCaseImpl,
        contentMetadata: JasperContentMetadata,
        it: Long,
    ) {
        Promise.from(offset.safeCombine(duration, playerState))
            .onSuccess { bookmarkIfPlaying(bookmarkUseCase, contentMetadata, it) }
    }

    /**
     * Any state other than PLAYING or PAUSED skips the tick; unlike the background path, ad
     * playback is not checked here.
     */
    private fun bookmarkIfPlaying(
        bookmarkUseCase: BookmarkUseCaseImpl,
        contentMetadata: JasperContentMetadata,
        it: Triple<Long, Long, JasperPlayerState>,
    ) {
        val (position, duration, state) = it
        if (listOf(
                JasperPlayerState.PLAYING,
                JasperPlayerState.PAUSED
            ).contains(state)) {
            bookmarkUseCase.addBookmark(contentMetadata, position, duration)
        }
    }

    private fun logBookmarkAdded(
        contentMetadata: JasperContentMetadata,
        offset: Long,
        response: String,
    ) {
        JasperLogger.instance.d(TAG, "Add bookmark for contentId: ${contentMetadata.contentId}, offset: $offset")
    }

    private fun logBookmarkError(error: Throwable) {
        JasperLogger.instance.d(TAG, "Unable to add bookmark, error: ${error.message}")
    }

    /**
     * Falls back to 30 seconds when the global interval is null, zero or negative, so 0 becomes 30
     * while 45 stays 45. The same fallback applies when the request fails, so both branches
     * resolve with a positive value.
     */
    internal fun getBookmarkInterval(): Promise<Int> {
        return recoRepository.getBookmarkInterval()
            .onSuccessReturn {
                val interval = it.globalInterval?.takeIf { it > 0 } ?: DEFAULT_BOOKMARK_INTERVAL_SECONDS
                JasperLogger.instance.d(TAG_INTERVAL, "Successfully set bookmark interval: $interval")
                Promise.resolve(interval)
            }.onErrorReturn {
                JasperLogger.instance.e(TAG_INTERVAL, "No bookmark interval found, using jasper default: $DEFAULT_BOOKMARK_INTERVAL_SECONDS")
                Promise.resolve(DEFAULT_BOOKMARK_INTERVAL_SECONDS)
            }
    }

    /**
     * Passes null metadata, so the live-content check is skipped. An unmet criterion, a missing
     * token or a failed request all resolve to 0.
     */
    override fun getBookmarkOffset(contentId: String): Promise<Long> {
        if (!checkBookmarkingCriteria(null)) {
            return Promise.resolve(0L)
        }
        // The token is read again to get a non-null value for the request; if it is null here, the
        // call still resolves to 0.
        val accessToken = authenticationUseCase.getAccessToken() ?: return Promise.resolve(0L)
        return recoRepository.getBookmark(contentId, accessToken)
            .onSuccessReturn {
                JasperLogger.instance.d(TAG, "Successfully get bookmark for contentId: ${it.contentId}, offset: ${it.offset}, completed: ${it.completed}")
                // A completed bookmark resolves to 0 whatever its offset; otherwise a null offset
                // also becomes 0. For example, completed=true with offset=1200 gives 0, while
                // completed=null with offset=1200 gives 1200.
                Promise.resolve(if (it.completed == true) 0L else it.offset ?: 0L)
            }
            .onErrorReturn {
                JasperLogger.instance.d(TAG, "No bookmark found for contentId: $contentId")
                Promise.resolve(0L)
            }
    }

    override fun startBookmarking(
        playerState: Publisher<JasperPlayerState>,
        contentMetadata: JasperContentMetadata,
        applicationState: Publisher<ApplicationState>,
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        cancellableManager: CancellableManager,
    ) {
        if (!checkBookmarkingCriteria(contentMetadata)) return

        // Application-state observation starts at once, while the timer starts only after the
        // interval promise resolves.
        observeBookmarking(cancellableManager, applicationState, offset, duration, playerState, contentMetadata)
        getBookmarkInterval().onSuccess {
            startBookmarkTimer(cancellableManager, offset, duration, playerState, this, contentMetadata, it)
        }
    }

    private fun BookmarkUseCaseImpl.observeBookmarking(
        cancellableManager: CancellableManager,
        applicationState: Publisher<ApplicationState>,
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        playerState: Publisher<JasperPlayerState>,
        contentMetadata: JasperContentMetadata,
    ) {
        // A separate manager holds the application-state subscription. Cancelling the outer
        // manager cancels it through a dispatch to the UI thread rather than inline.
        val applicationStateCancelledManager = CancellableManager()
        cancellableManager.add {
            UIThreadDispatchQueue().dispatch {
                applicationStateCancelledManager.cancel()
            }
        }

        // distinctUntilChanged makes repeated identical states, such as BACKGROUND twice in a row,
        // trigger only one snapshot.
        applicationState.distinctUntilChanged()
            .subscribe(applicationStateCancelledManager) { applicationState ->
                onApplicationStateChanged(offset, duration, playerState, cancellableManager, this, contentMetadata, applicationState)
            }
    }

    private fun BookmarkUseCaseImpl.onApplicationStateChanged(
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        playerState: Publisher<JasperPlayerState>,
        cancellableManager: CancellableManager,
        bookmarkUseCase: BookmarkUseCaseImpl,
        contentMetadata: JasperContentMetadata,
        applicationState: ApplicationState,
    ) {
        // Every distinct state change takes a snapshot tied to the outer cancellableManager, but
        // only BACKGROUND leads to a save.
        Promise.from(offset.safeCombine(duration, playerState), cancellableManager)
            .onSuccess {
                bookmarkWhenBackgrounded(applicationState, bookmarkUseCase, contentMetadata, it)
            }
    }

    private fun bookmarkWhenBackgrounded(
        applicationState: ApplicationState,
        bookmarkUseCase: BookmarkUseCaseImpl,
        contentMetadata: JasperContentMetadata,
        it: Triple<Long, Long, JasperPlayerState>,
    ) {
        val (position, duration, state) = it
        // Only the ad flag is checked, not the player state, so states the timer path skips still
        // save here when the app goes to the background.
        if (!state.isPlayingAd && applicationState == ApplicationState.BACKGROUND) {
            bookmarkUseCase.addBookmark(contentMetadata, offset = position, duration = duration)
        }
    }

    /**
     * Collects every unmet condition instead of stopping at the first, so one debug log lists all
     * reasons; the result is true only when the list is empty. It logs on success too, so each
     * save and each offset lookup writes a log line.
     */
    private fun checkBookmarkingCriteria(contentMetadata: JasperContentMetadata?): Boolean {
        val criteriaNotMet = mutableListOf<String>()

        if (!isEnabled) {
            criteriaNotMet.add(" - Feature is not enabled.")
        }

        if (isLocalContentEnabled) {
            criteriaNotMet.add(" - Content override is enabled.")
        }

        // NOTE: check for contentMetadata only for addBookmark & startBookmarking calls
        if (contentMetadata != null && contentMetadata.isLive) {
            criteriaNotMet.add(" - Content is live.")
        }

        // Only the presence of a token is checked here.
        if (authenticationUseCase.getAccessToken() == null) {
            criteriaNotMet.add(" - User is not authenticated.")
        }

        val shouldBookmark = criteriaNotMet.isEmpty()

        if (!shouldBookmark) {
            val criteriaMessage = criteriaNotMet.joinToString("\n")
            JasperLogger.instance.d(TAG_INTERVAL, "Bookmarking criteria not met:\n$criteriaMessage")
        } else {
            JasperLogger.instance.d(
                TAG_INTERVAL,
                "Bookmarking criteria met:\n" +
                        " - Feature enabled.\n" +
                        " - Content override disabled.\n" +
                        " - Content not live.\n" +
                        " - User authenticated.",
            )
        }
        return shouldBookmark
    }

    /**
     * Rechecks the criteria on every save, so a timer save is dropped if, for example, the access
     * token disappears during playback. A missing media id and missing titles become empty
     * strings, episodeTitle is preferred over mainTitle, and season and episode numbers are sent
     * as strings or null.
     */
    override fun addBookmark(
        contentMetadata: JasperContentMetadata,
        offset: Long,
        duration: Long,
    ) {
        if (!checkBookmarkingCriteria(contentMetadata)) return
        // If the token is gone between the criteria check and this line, nothing is sent.
        authenticationUseCase.getAccessToken()?.let { accessToken ->
            with(contentMetadata) {
                recoRepository.addBookmark(
                    contentId,
                    contentPackageId,
                    destination,
                    contentLanguage,
                    mediaId.orEmpty(),
                    episodeTitle ?: mainTitle ?: "",
                    accessToken,
                    offset,
                    duration,
                    seasonNumber?.toString(),
                    episodeNumber?.toString(),
                    contentType?.value,
                ).onSuccess {
                    // The outcome is only logged; a failed save is not retried and nothing is
                    // reported to the caller.
                    logBookmarkAdded(contentMetadata, offset, it)
                }.onError {
                    logBookmarkError(it)
                }
            }
        }
    }

    companion object
}

/**
 * Used both when the server interval is missing or non-positive and when the interval request
 * fails.
 */
private const val DEFAULT_BOOKMARK_INTERVAL_SECONDS = 30
internal const val TAG_INTERVAL = "JasperBookmarkInterval"
private const val TAG = "JasperBookmark"
