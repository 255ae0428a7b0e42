/*
 * Builds the warning shown when loading takes too long. It offers a title and a retry button.
 * Visibility comes from the display mode and the timeout flag. The accessibility settings of the
 * title and button follow that visibility, with platform-specific handling for ANDROID_TV.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.JasperLoadingTimeoutWarningViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

internal class JasperLoadingTimeoutWarningViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    isSmallPlayerDisplayMode: Publisher<Boolean>,
    reloadPlayer: () -> Unit,
    loadingTimeoutReached: Publisher<Boolean>,
    private val onUserInteraction: (JasperUserInteraction) -> Unit
) : MutableViewModel(), JasperLoadingTimeoutWarningViewModel {

    /**
     * switchMap drops the previous inner publisher on each display-mode change. Example: full mode
     * with timeout false gives hidden true; with timeout true it gives hidden false.
     */
    override var hidden: Publisher<Boolean> =
        isSmallPlayerDisplayMode
            .switchMap { isSmallPlayerDisplayMode ->
                // Always hidden in small display mode
                if (isSmallPlayerDisplayMode) return@switchMap true.just()

                // Otherwise, show only after timeout has been reached
                loadingTimeoutReached.reverse()
            }

    override var title: LabelViewModel = label {
        text = i18n.get(JasperKWordTranslation.LOADING_TIMEOUT_WARNING_TITLE).just()
        // On ANDROID_TV the title is never an accessibility element; elsewhere it is one exactly
        // while the warning is visible.
        accessibilityElement =
            if (platform == JasperPlatform.ANDROID_TV) false.just() else this@JasperLoadingTimeoutWarningViewModelImpl.hidden.reverse()
    }

    override var retryButton: ButtonViewModel = button {
        // The button is focusable for accessibility only while the warning is shown, because it
        // mirrors the outer hidden publisher reversed.
        accessibilityElement = this@JasperLoadingTimeoutWarningViewModelImpl.hidden.reverse()
        // On ANDROID_TV the title and retry texts are joined with ". ", so the button announces
        // the title that is not exposed there on its own.
        accessibilityLabel = if (platform == JasperPlatform.ANDROID_TV) {
            i18n.get(JasperKWordTranslation.LOADING_TIMEOUT_WARNING_TITLE) + ". " +
                    i18n.get(JasperKWordTranslation.LOADING_TIMEOUT_WARNING_RETRY_BUTTON)

        } else {
            i18n.get(JasperKWordTranslation.LOADING_TIMEOUT_WARNING_RETRY_BUTTON)
        }.just()
        text = i18n.get(JasperKWordTranslation.LOADING_TIMEOUT_WARNING_RETRY_BUTTON).just()
        action =
            ViewModelAction {
                // Reloads the player first, then reports a LOADING_RETRY interaction through
                // onUserInteraction.
                reloadPlayer()
                onUserInteraction(JasperUserInteractionType.LOADING_RETRY.toUserInteraction())
            }.just()
    }
}
