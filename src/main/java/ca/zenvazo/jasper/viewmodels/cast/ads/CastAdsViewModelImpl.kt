/*
 * Builds the cast ad banner's view model from the cast remote's ad-break state. While an ad can be
 * skipped, the label shows the skip-break text with the number of clips still to come, and the
 * call-to-action icon is visible. Otherwise the label shows the generic ad text and the icon is
 * hidden. The same label serves as the accessibility label, and a tap skips the ad only if
 * skipping is allowed at that moment.
 */
package ca.zenvazo.jasper.viewmodels.cast.ads

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.t
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.math.max

import org.reactivestreams.Publisher

internal class CastAdsViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    override var hidden: Publisher<Boolean>
) : MutableViewModel(), JasperCastAdsViewModel {
    // Number of ads left in the current break after the one being played
    private val remainingClips = castRemoteUseCase.adBreakClipIndex
        .safeCombine(castRemoteUseCase.adBreakTotalNumberOfClips)
        .map { (clipIndex, totalNumber) ->
            max(totalNumber - (clipIndex + 1), 0)
        }
        .shared()

    private val adCountLabel = castRemoteUseCase.isSkipAdVisible.switchMap {
        if (it) {
            // The count is total minus (index + 1). For example, clip index 1 of 3 gives 1 and the
            // last clip gives 0, and max keeps it at 0 if the index runs past the total.
            remainingClips.switchMap { adSkipBreakCount ->
                dynamicI18N.i18N.t(JasperKWordTranslation.AD_SKIP_BREAK_BUTTON, adSkipBreakCount)
            }
        } else {
            dynamicI18N.i18N.t(JasperKWordTranslation.AD_COUNT_CASTING_LABEL)
        }
    }.shared()

    override var accessibilityLabel = adCountLabel
    /**
     * The view is exposed to accessibility only while it is not hidden.
     */
    override var isAccessibilityElement = hidden.reverse()

    override val textLabel = label {
        // The label and icon are kept out of accessibility, so the whole view is read once through
        // accessibilityLabel.
        isAccessibilityElement = just(false)
        text = adCountLabel
    }

    override val callToActionIcon = image(JasperImageResource.CALL_TO_ACTION_BUTTON).apply {
        isAccessibilityElement = just(false)
        hidden = castRemoteUseCase.isSkipAdVisible.reverse()
    }

    override var action = just(
        ViewModelAction {
            // Takes a value from isSkipAdVisible when tapped. skipAdIfRequested acts only on true,
            // so a tap while skipping is unavailable does nothing.
            Promise.from(castRemoteUseCase.isSkipAdVisible)
                .onSuccess { skipAdIfRequested(it) }
        }
    )

    private fun skipAdIfRequested(isSkippable: Boolean) {
        if (isSkippable) {
            castRemoteUseCase.skipAd()
        }
    }
}
