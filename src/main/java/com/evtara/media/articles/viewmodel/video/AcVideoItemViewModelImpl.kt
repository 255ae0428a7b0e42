/*
 * Builds the view model for one entry in an article's video list: a status label, a title, a play
 * icon, an image and a tap action. The label and the icon's visibility both follow the incoming
 * play-state flow. An authentication flag is shared by the play icon and the tap action, so a
 * video that needs sign-in sends the user to login instead of selecting it.
 */
package com.evtara.media.articles.viewmodel.video

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.articles.viewmodel.shared.needsToBeAuthenticated
import com.evtara.media.articles.viewmodel.shared.playIcon
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import korlibs.time.toTimeString
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class AcVideoItemViewModelImpl(
    coroutineScope: CoroutineScope,
    analyticsContext: AcAnalyticsContext.ArticleContext,
    i18N: I18N,
    tokenUseCase: TokenUseCase,
    articleVideo: ArticleViewData.Video,
    videoItemState: Flow<AcVideoItemState>,
    navigationListener: AcMainNavigationListener,
    onSelectedVideoChanged: (ArticleViewData.Video) -> Unit
) : VMDViewModelImpl(coroutineScope), AcVideoItemViewModel {
    /**
     * Collected eagerly so the tap action can read its current value at any time; until the first
     * emission it is false, so an early tap selects the video.
     */
    private val needsAuthentication: StateFlow<Boolean> = needsToBeAuthenticated(
        articleVideo.authenticated,
        tokenUseCase
    ).stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        false
    )

    override val clipId: String = articleVideo.clipId

    override val infoText: VMDTextViewModel = VMDComponents.Text.withContent(
        content = videoItemState.map { state ->
            when (state) {
                AcVideoItemState.PLAYING -> {
                    i18N.get(AcKWordTranslation.AC_VIDEO_NOW_PLAYING)
                }
                AcVideoItemState.UP_NEXT -> {
                    i18N.get(AcKWordTranslation.AC_VIDEO_UP_NEXT)
                }
                AcVideoItemState.NOT_PLAYING ->
                    if (articleVideo.isLive) {
                        i18N.get(AcKWordTranslation.AC_VIDEO_LIVE)
                    } else {
                        articleVideo.durationInSeconds.formatDuration()
                    }
            }
        },
        coroutineScope = coroutineScope
    ) {
        // Hidden only when the item is not playing and has no duration, the case where a non-live
        // item would otherwise show the empty string from formatDuration.
        it.bindHidden(videoItemState.map { state: AcVideoItemState -> state == AcVideoItemState.NOT_PLAYING && articleVideo.durationInSeconds == null })
    }

    override val title: VMDTextViewModel = VMDComponents.Text.withContent(
        content = articleVideo.title.orEmpty(),
        coroutineScope = coroutineScope
    )

    override val playIcon: VMDImageViewModel = VMDComponents.Image.playIcon(
        coroutineScope,
        needsAuthentication
    ) {
        // The icon disappears while this item is playing and shows for both up-next and
        // not-playing.
        it.bindHidden(videoItemState.map { state: AcVideoItemState -> state == AcVideoItemState.PLAYING })
    }
    override val identifier: String = articleVideo.clipId

    /**
     * The image key embeds the clip id, since identifier equals clipId.
     */
    override val image = AcResizableImageViewModelImpl(
        articleVideo.resizableImage,
        AcImageResource.UP_NEXT_PLACEHOLDER,
        articleVideo.imageDescription,
        coroutineScope,
        "videoItem:$identifier"
    )

    /**
     * Reads the flag synchronously: true opens login with the article's analytics context, false
     * passes this video to the selection callback.
     */
    override val videoItemAction: () -> Unit =
        {
            if (needsAuthentication.value) {
                navigationListener.navigateToLogin(analyticsContext)
            } else {
                onSelectedVideoChanged(articleVideo)
            }
        }

    // Shows the hours component only for durations of an hour or more; empty when unknown.
    private fun Double?.formatDuration(): String {
        return this?.let {
            val duration = it.toDuration(DurationUnit.SECONDS)
            // For example, 3725 seconds is at least an hour and gets three components (hours,
            // minutes, seconds), while 95 seconds gets two (minutes, seconds); milliseconds are
            // left out.
            duration.toTimeString(if (duration >= 1.0.toDuration(DurationUnit.HOURS)) 3 else 2, false)
        } ?: ""
    }
}
