/*
 * Drives the skip button shown while casting. It takes the cast use case's skip items, keeps only
 * active ones, turns each message code into localized text, and sends that one shared stream to
 * both the label and the accessibility label. Tapping the button asks the use case to skip the
 * break. The button is an accessibility element only while the hidden publisher reports false.
 */
package ca.zenvazo.jasper.viewmodels.cast.skip

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class JasperCastSkipViewModelImpl(
    i18N: I18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    override val customHiddenPublisher: Publisher<Boolean>,
) : MutableViewModel(),
    JasperCastSkipViewModel {

    /**
     * Inactive items are dropped, so they emit no text. shared() lets messageLabel and
     * accessibilityLabel use this one mapped stream.
     */
    private val messageText = castRemoteUseCase.skipItem
        .filter { it.isActive }
        .map { localizedSkipMessage(i18N, it) }
        .shared()

    /**
     * This has to stay below messageText, because property initializers run in declaration order
     * and bindMessageLabel reads messageText.
     */
    override val messageLabel = label {
        bindMessageLabel(this@JasperCastSkipViewModelImpl, this)
    }

    override val skipImage = image(JasperImageResource.SKIP_BREAKS_BUTTON)

    /**
     * reverse() inverts the flag, so a hidden value of true makes the element invisible to
     * accessibility.
     */
    override var isAccessibilityElement: Publisher<Boolean> = customHiddenPublisher.reverse()

    override var accessibilityLabel: Publisher<String> = messageText

    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            onSkipBreak(castRemoteUseCase, it)
        }
    )

    /**
     * The action's argument is ignored; every tap simply calls skipBreak().
     */
    private fun onSkipBreak(castRemoteUseCase: JasperCastRemoteUseCase, value: Any?) {
        castRemoteUseCase.skipBreak()
    }

    private fun localizedSkipMessage(i18N: I18N, it: JasperCastSkipItem): String {
        // Codes are matched after lowercasing, so "SkipIntro" selects SKIP_INTRO; any other code
        // gives an empty string.
        return when (it.skipMessage.lowercase()) {
            "skiprecap" -> i18N.get(JasperKWordTranslation.SKIP_RECAP)
            "skipintro" -> i18N.get(JasperKWordTranslation.SKIP_INTRO)
            else -> ""
        }
    }

    private fun bindMessageLabel(
        viewModel: JasperCastSkipViewModelImpl,
        label: MutableLabelViewModel
    ) {
        label.text = viewModel.messageText
    }
}
