/*
 * Models the warning shown when loading takes too long: a title and a retry button, both following
 * one hidden stream. That stream switches on the small-display flag. In small mode the warning
 * stays hidden; otherwise it shows once loadingTimeoutReached emits true. The title and button are
 * accessibility elements only while the warning is visible, except on Android TV, where the title
 * is folded into the button's label instead. Retrying reloads the player and then reports a
 * LoadingRetry interaction.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.JasperLoadingTimeoutWarningViewModel
import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class LoadingTimeoutWarningViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    isSmallPlayerDisplayMode: Publisher<Boolean>,
    reloadPlayer: () -> Unit,
    loadingTimeoutReached: Publisher<Boolean>,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
) : MutableViewModel(), JasperLoadingTimeoutWarningViewModel {

    companion object {
        /**
         * Small mode gives hidden true whatever the timeout says. Otherwise the timeout value is
         * inverted: false becomes hidden true, and true becomes hidden false.
         */
        private fun selectTimeoutVisibility(
            publisher: Publisher<Boolean>,
            isSmallPlayerDisplayMode: Boolean
        ): Publisher<Boolean> =
            if (isSmallPlayerDisplayMode) {
                true.just()
            } else {
                publisher.reverse()
            }

        private fun configureTitle(
            i18n: I18N,
            platform: JasperPlatform,
            impl: LoadingTimeoutWarningViewModelImpl,
            model: MutableLabelViewModel
        ) {
            model.text = i18n[JasperKWordTranslation.LOADING_TIMEOUT_WARNING_TITLE].just()
            // On Android TV the title is never an accessibility element, since the retry button's
            // label already carries the title text there. Elsewhere the title is accessible
            // exactly when the warning is visible.
            model.accessibilityElement = if (platform == JasperPlatform.ANDROID_TV) false.just() else impl.hidden.reverse()
        }

        private fun configureRetryButton(
            impl: LoadingTimeoutWarningViewModelImpl,
            platform: JasperPlatform,
            i18n: I18N,
            reloadPlayer: () -> Unit,
            model: MutableButtonViewModel
        ) {
            model.accessibilityElement = impl.hidden.reverse()
            // On Android TV the label combines the title, a period and the retry text, so focusing
            // the button announces both. Other platforms get the retry text alone.
            model.accessibilityLabel = if (platform == JasperPlatform.ANDROID_TV)
                (
                    i18n[JasperKWordTranslation.LOADING_TIMEOUT_WARNING_TITLE] +
                        ". " +
                        i18n[JasperKWordTranslation.LOADING_TIMEOUT_WARNING_RETRY_BUTTON]
                    ).just()
            else
                i18n[JasperKWordTranslation.LOADING_TIMEOUT_WARNING_RETRY_BUTTON].just()
            model.text = i18n[JasperKWordTranslation.LOADING_TIMEOUT_WARNING_RETRY_BUTTON].just()
            model.action = ViewModelAction { actionContext -> onRetryTapped(reloadPlayer, impl, actionContext) }.just()
        }

        /**
         * The reload runs before the LoadingRetry interaction is reported to onUserInteraction.
         */
        private fun onRetryTapped(
            reloadPlayer: () -> Unit,
            impl: LoadingTimeoutWarningViewModelImpl,
            _arg: Any?
        ) {
            reloadPlayer()
            impl.onUserInteraction(JasperUserInteraction.LoadingRetry)
        }
    }

    /**
     * switchMap drops the previously selected inner stream whenever the size flag emits. Only the
     * stream chosen for the latest flag drives visibility, so leaving small mode hands control
     * back to loadingTimeoutReached.
     */
    override var hidden: Publisher<Boolean> = isSmallPlayerDisplayMode.switchMap { isSmall ->
        selectTimeoutVisibility(loadingTimeoutReached, isSmall)
    }

    override var title: LabelViewModel = label { model ->
        configureTitle(i18n, platform, this@LoadingTimeoutWarningViewModelImpl, model)
    }

    override var retryButton: ButtonViewModel = button { model ->
        configureRetryButton(this@LoadingTimeoutWarningViewModelImpl, platform, i18n, reloadPlayer, model)
    }
}
