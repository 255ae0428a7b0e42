/*
 * Builds the state of the described-video toggle in the player controls from player properties,
 * configuration and the caller's visibility streams. The audio track list becomes one flag, true
 * only when every audio track is described, and that flag drives both selected and enabled.
 * Visibility starts with two configuration checks read once at construction. It then follows a
 * stream of scrubbing, floating, language and end-of-playback flags, which falls back to caption
 * styling and described-video availability. Taps go to the action delegate.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isStylable
import ca.zenvazo.jasper.api.config.models.shouldUsePlaybackEndpoint
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import org.reactivestreams.Publisher

    class DescribedVideoButtonViewModelImpl(
        i18n: I18N,
        korePlayerProperties: KorePlayerProperties,
        shouldBeAccessible: Publisher<Boolean>,
        hideControlsWhileScrubbing: Publisher<Boolean>,
        hasMultipleLanguages: Publisher<Boolean>,
        shouldHideAtEnd: Publisher<Boolean>,
        actionDelegate: JasperControlActionDelegate
    ) : MutableButtonViewModel() {


        /**
         * Recomputed on each emission of the audio track list; selected reads it directly and
         * enabled reads its negation.
         */
        val hasDescribedVideoTracks = korePlayerProperties
            .playerTracks
            .audioTracks()
            .map(::allDescribedVideoTracks)

        override var imageResource: Publisher<StateSelector<TrikotImageResource>> = StateSelector<TrikotImageResource>(JasperImageResource.DESCRIBED_VIDEO_BUTTON, JasperImageResource.DESCRIBED_VIDEO_BUTTON_HIGHLIGHTED).just()
        override var action: Publisher<ViewModelAction> = ViewModelAction { onDescribedVideoTapped(actionDelegate) }.just()
        /**
         * On when either described video is active or the track flag is true; with
         * isDescribedVideoActive false and tracks [described] the result is still true.
         */
        override var selected: Publisher<Boolean> = korePlayerProperties.isDescribedVideoActive.safeCombine(hasDescribedVideoTracks).map(::isEitherTrue)

        // Hidden unless described video is enabled and the playback endpoint is used
        override var hidden: Publisher<Boolean> = korePlayerProperties
            .configuration.playerConfiguration.isDescribedVideoEnabled.let { isVisible ->
                if (isVisible) korePlayerProperties.configuration.apiConfiguration?.capiBrandApiConfiguration.shouldUsePlaybackEndpoint.let { useAPI ->
                    if (useAPI) {
                        // The streams are combined in this order so shouldHideDescribedVideo can
                        // destructure them as scrubbing, floating, multiple languages and end.
                        // switchMap drops the previous inner publisher on each new tuple, so
                        // availability is followed only while none of the flags is set.
                        hideControlsWhileScrubbing.safeCombine(
                            korePlayerProperties.isFloating,
                            hasMultipleLanguages,
                            shouldHideAtEnd
                        ).switchMap { shouldHideDescribedVideo(korePlayerProperties, it) }
                    } else {
                        // Both configuration checks run once when the view model is built, so this
                        // branch is a constant true stream.
                        true.just()
                    }
                } else {
                    true.just()
                }
            }

        /**
         * Tracks [described] disable the button, while [described, standard] or an empty list
         * leave it enabled.
         */
        override var enabled: Publisher<Boolean> = hasDescribedVideoTracks.reverse()

        override var accessibilityLabel: Publisher<String> = korePlayerProperties.isDescribedVideoActive.map { describedVideoLabel(i18n, it) }
        override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)

        companion object {

            private fun onDescribedVideoTapped(provider: JasperControlActionDelegate) = provider.onTapDescribedVideoButton()

            private fun describedVideoLabel(i18n: I18N, isActive: Boolean) =
                if (isActive)
                    i18n[JasperKWordTranslation.ACCESSIBILITY_DISABLE_DESCRIBED_VIDEO_BUTTON]
                else
                    i18n[JasperKWordTranslation.ACCESSIBILITY_ENABLE_DESCRIBED_VIDEO_BUTTON]

            // Any true flag hides the button without looking further; otherwise stylable closed
            // captions hide it, and only then does visibility follow availability. Example: all
            // four flags false, captions not stylable and isDescribedVideoAvailable emitting true
            // give hidden false; a later false from availability hides it.
            private fun shouldHideDescribedVideo(korePlayerProperties: KorePlayerProperties, combined: NTuple4<Boolean, Boolean, Boolean, Boolean>): Publisher<Boolean> {
                    val (isScrubbing, isFloating, hasMultipleLanguages, isAtEnd) = combined
                    return when {
                        isScrubbing || isFloating || hasMultipleLanguages || isAtEnd -> true.just()
                        korePlayerProperties.configuration.playerConfiguration?.closedCaptions.isStylable -> true.just()
                        else -> korePlayerProperties.isDescribedVideoAvailable.reverse()
                    }
            }
            private fun isEitherTrue(pair: Pair<Boolean, Boolean>) = pair.first || pair.second

            // An empty list yields false because of the isNotEmpty check, although all alone would
            // be true on it; [described, standard] also gives false.
            private fun allDescribedVideoTracks(list: List<JasperPlayerTrack.Audio>) = list.isNotEmpty() && list.all { it.isDescribedVideo }
        }
    }
