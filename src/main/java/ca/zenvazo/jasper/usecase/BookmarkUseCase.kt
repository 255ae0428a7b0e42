/*
 * Declares three kinds of bookmark work for content: a one-off addBookmark from a given offset and
 * duration, an asynchronous lookup of a stored offset that may resolve to null, and a continuous
 * mode. startBookmarking takes player state, application state, offset, duration and UI language
 * as publishers, so an implementation can react as they change. stopBookmarking ends that
 * continuous mode.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import kotlin.time.Duration

import org.reactivestreams.Publisher

interface BookmarkUseCase {
    fun addBookmark(
        contentMetadata: JasperContentMetadata,
        offset: Long,
        duration: Long,
        uiLanguage: JasperUILanguage,
    )

    fun getBookmarkOffset(
        isLive: Boolean,
        contentId: String,
        contentPackageId: String,
    ): Promise<Duration?>

    fun startBookmarking(
        playerState: Publisher<JasperPlayerState>,
        contentMetadata: JasperContentMetadata,
        applicationState: Publisher<ApplicationState>,
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        uiLanguage: Publisher<JasperUILanguage>,
    )

    fun stopBookmarking()
}
