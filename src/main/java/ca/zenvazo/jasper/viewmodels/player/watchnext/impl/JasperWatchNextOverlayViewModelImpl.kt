/*
 * Turns a stream of optional metadata for the next item, together with a content-ended flag and an
 * overlay-hidden flag, into the labels, buttons and background image of a watch-next overlay. Most
 * fields subscribe to the same metadata publisher and drop empty optionals, so they keep their
 * last values until new metadata arrives. The play and back buttons, and the remote PLAY and BACK
 * keys, forward to the callbacks passed in. Fields are built in declaration order, so backButton
 * needs hidden assigned first and castTitle needs cast built first.
 */
package ca.zenvazo.jasper.viewmodels.player.watchnext.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperWatchNextMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.secondsToFormattedTimeNoSeconds
import ca.zenvazo.jasper.utils.toAccessibilityTime
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.watchnext.JasperWatchNextOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

import kotlin.time.Duration.Companion.seconds

/**
 * The callbacks are only invoked from actions: onPlayAction receives the content id of the
 * metadata that produced the action, and onBackAction takes no arguments.
 */
@Suppress("ForbiddenComment", "LongParameterList")
internal class JasperWatchNextOverlayViewModelImpl(
    i18N: I18N,
    firstWatchNextContentItem: Publisher<JasperOptional<JasperWatchNextMetadata>>,
    contentHasEnded: Publisher<Boolean>,
    platform: JasperPlatform,
    onPlayAction: (contentId: String) -> Unit,
    onBackAction: () -> Unit,
    hidden: Publisher<Boolean>,
) : MutableViewModel(), JasperWatchNextOverlayViewModel {
    /**
     * The back button combines this publisher with contentHasEnded, so it must be assigned before
     * backButton is built.
     */
    override var hidden = hidden

    /**
     * Only the last argument, the background URL, is filled in. An empty optional emits nothing,
     * so the previous image stays in place.
     */
    private val backgroundImageFlow: Publisher<ImageFlow> =
        firstWatchNextContentItem.filterNotNull { it.value }
            .map { data -> SimpleImageFlow(null, null, null, null, data.backgroundImageUrl) }

    /**
     * The factory ignores both of its arguments and hands back the same shared flow each time it
     * is called.
     */
    override val backgroundImage =
        MutableImageViewModel { _, _ ->
            backgroundImageFlow
        }.apply {
            // The image starts hidden and stays hidden while the load state is ERROR.
            // distinctUntilChanged drops repeats of the same state before the mapping.
            this.hidden =
                imageState.distinctUntilChanged()
                    .map { imageState -> imageState == ImageState.ERROR }
                    .startWith(true)
        }

    override val playButton: MutableButtonViewModel =
        button {
            accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_WATCH_NEXT_PLAY_BUTTON))

            // On TVOS this publisher never emits, so the button gets no image. Other platforms get
            // a fixed play icon.
            imageResource =
                if (platform != JasperPlatform.TVOS) {
                    just(StateSelector(JasperImageResource.PLAY_BUTTON))
                } else {
                    Publishers.never()
                }

            // A new action is emitted for each present metadata item. If that item has no
            // contentId, running the action does nothing.
            action =
                firstWatchNextContentItem
                    .filterNotNull {
                        it.value
                    }
                    .map { data ->
                        ViewModelAction { data.contentId?.let { contentId -> onPlayAction(contentId) } }
                    }

            // This uses the unfiltered stream, so an empty optional also hides the button, because
            // a null value gives a null contentId.
            this.hidden = firstWatchNextContentItem.map { it.value?.contentId == null }
        }

    override val playButtonToolTip =
        label {
            text = just(i18N.get(JasperKWordTranslation.TOOLTIP_WATCH_NEXT_PLAY_BUTTON))
        }

    override val backButton =
        button {
            // The wording switches from back-to-video to exit once contentHasEnded emits true.
            accessibilityLabel =
                contentHasEnded.map {
                    if (it) {
                        i18N.get(JasperKWordTranslation.ACCESSIBILITY_WATCH_NEXT_EXIT_BUTTON)
                    } else {
                        i18N.get(JasperKWordTranslation.ACCESSIBILITY_WATCH_NEXT_BACK_TO_VIDEO_BUTTON)
                    }
                }
            imageResource =
                if (platform != JasperPlatform.TVOS) {
                    just(StateSelector(JasperImageResource.TV_BACK_ICON))
                } else {
                    Publishers.never()
                }
            action = just(ViewModelAction { onBackAction() })
            // The button is hidden whenever the overlay is hidden, and also after the content ends
            // on TVOS. For example, hasEnded true with isHidden false gives hidden on TVOS but
            // visible on any other platform.
            this.hidden =
                contentHasEnded.safeCombine(this@JasperWatchNextOverlayViewModelImpl.hidden).map { (hasEnded, isHidden) ->
                    isHidden ||
                        (hasEnded && platform == JasperPlatform.TVOS)
                }
        }

    override val backButtonToolTip =
        label {
            text =
                contentHasEnded.map {
                    if (it) {
                        i18N.get(JasperKWordTranslation.TOOLTIP_WATCH_NEXT_EXIT_BUTTON)
                    } else {
                        i18N.get(JasperKWordTranslation.TOOLTIP_WATCH_NEXT_BACK_TO_VIDEO_BUTTON)
                    }
                }
        }

    override val contentDuration: LabelViewModel =
        label {
            text =
                firstWatchNextContentItem
                    .filterNotNull {
                        it.value
                    }
                    .map { data ->
                        data.contentDuration?.let { seconds ->
                            val formatted = seconds.toFloat().secondsToFormattedTimeNoSeconds(i18N)
                            if (seconds > 0) formatted else null
                        } ?: ""
                    }

            // The spoken duration comes from the Kotlin Duration built from the same seconds. A
            // null duration gives "".
            accessibilityLabel =
                firstWatchNextContentItem
                    .filterNotNull {
                        it.value
                    }
                    .map { data ->
                        data.contentDuration?.toDouble()?.seconds?.toAccessibilityTime(
                            i18N
                        ) ?: ""
                    }

            // The label is hidden when the text is blank. That covers a missing duration and a
            // non-positive one.
            this.hidden = text.map { it.isNullOrBlank() }
        }

    override val broadcastYear =
        label {
            // The year is still shown on screen but is not exposed as a separate accessibility
            // element. The same setting is used on the other metadata labels below.
            accessibilityElement = just(false)
            text =
                firstWatchNextContentItem
                    .filterNotNull {
                        it.value
                    }
                    .map { data ->
                        data.broadcastYear.orEmpty()
                    }

            this.hidden = text.map { it.isNullOrBlank() }
        }

    override val contentName =
        label {
            accessibilityElement = just(false)
            text =
                firstWatchNextContentItem
                    .filterNotNull {
                        it.value
                    }
                    .map { data ->
                        data.contentName.orEmpty()
                    }

            this.hidden = text.map { it.isNullOrBlank() }
        }

    override val description =
        label {
            accessibilityElement = just(false)
            text =
                firstWatchNextContentItem
                    .filterNotNull {
                        it.value
                    }
                    .map { data ->
                        data.shortDescription
                            ?: data.description
                            ?: ""
                    }
            this.hidden = text.map { it.isNullOrBlank() }
        }

    override val genres =
        label {
            accessibilityElement = just(false)
            text =
                firstWatchNextContentItem
                    .filterNotNull {
                        it.value
                    }
                    .map { data ->
                        data.genres.orEmpty()
                    }

            this.hidden = text.map { it.isNullOrBlank() }
        }

    override val agvotCode: LabelViewModel =
        label {
            // buildRatingText is called twice, so the spoken label and the visible text are two
            // separate pipelines over the same metadata.
            accessibilityLabel = buildRatingText(firstWatchNextContentItem)
            text = buildRatingText(firstWatchNextContentItem)

            this.hidden = text.map { it.isBlank() }
        }

    override val qfrCode: LabelViewModel =
        label {
            // The visible text and the spoken label use different localized prefixes in front of
            // the same code.
            text =
                buildQfrText(
                    prefix = i18N.get(JasperKWordTranslation.MATURITY_FR_PREFIX),
                    metadata = firstWatchNextContentItem,
                )

            accessibilityLabel =
                buildQfrText(
                    prefix = i18N.get(JasperKWordTranslation.ACCESSIBILITY_MATURITY_FR_PREFIX),
                    metadata = firstWatchNextContentItem,
                )

            this.hidden = text.map { it.isBlank() }
        }

    override val cast =
        label {
            accessibilityElement = just(false)
            text =
                firstWatchNextContentItem
                    .filterNotNull {
                        it.value
                    }
                    .map { data ->
                        data.cast.orEmpty()
                    }
            this.hidden = text.map { it.isBlank() }
        }

    override val castTitle =
        label {
            accessibilityElement = just(false)
            text = just(i18N.get(JasperKWordTranslation.WATCH_NEXT_CAST_TITLE))
            // The title only shows while the cast text is non-blank, which is why cast has to be
            // built before this field.
            this.hidden = cast.text.map { it.isBlank() }
        }

    override val formattedSeasonAndEpisode =
        label {
            accessibilityElement = just(false)
            text =
                firstWatchNextContentItem
                    .filterNotNull {
                        it.value
                    }
                    .map { data ->
                        data.formattedSeasonAndEpisode(i18N).orEmpty()
                    }

            this.hidden = text.map { it.isBlank() }
        }

    /**
     * This emits the described-video flag of each present metadata item and nothing for empty
     * optionals.
     */
    override val isDescribedVideo: Publisher<Boolean> =
        firstWatchNextContentItem
            .filterNotNull { it.value }
            .map { data -> data.isDescribedVideo }

    /**
     * The return value reports whether the key was handled: true for PLAY and BACK, false for any
     * other key. BACK calls onBackAction directly, even when the back button is hidden.
     */
    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> =
        JasperViewModelTvAction { remoteAction ->
            when (remoteAction) {
                JasperTvGenericRemoteAction.PLAY -> {
                    // This goes through the play button's action stream, so it follows the same
                    // contentId rule as a button press.
                    playButton.action.executePlayAction()
                    true
                }

                JasperTvGenericRemoteAction.BACK -> {
                    onBackAction()
                    true
                }

                else -> false
            }
        }

    // Runs the first action emitted by this publisher.
    private fun Publisher<ViewModelAction>.executePlayAction() {
        Promise.from(this).onSuccess { it.execute() }
    }

    private fun buildRatingText(
        metadata: Publisher<JasperOptional<JasperWatchNextMetadata>>,
    ): Publisher<String> =
        metadata.filterNotNull { it.value }.map { data ->
            val warnings = data.ratingWarnings
            val ratingCode = data.agvotCode

            // Code and warnings are joined with a space. For example, "14+" with warnings "V"
            // gives "14+ V", and warnings alone give "V". With neither present the text is "" and
            // the label is hidden.
            when {
                ratingCode != null && warnings != null -> "$ratingCode $warnings"
                ratingCode != null -> ratingCode
                warnings != null -> warnings
                else -> ""
            }
        }

    private fun buildQfrText(
        prefix: String,
        metadata: Publisher<JasperOptional<JasperWatchNextMetadata>>,
    ): Publisher<String> =
        metadata.filterNotNull { it.value }.map { data ->
            data.qfrCode?.run {
                "$prefix $this"
            }.orEmpty()
        }
}
