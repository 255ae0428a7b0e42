/*
 * Builds the legal footer's view models from one stream of remote configuration, and resolves each
 * text for the fixed language. Every property is a publisher, so the labels, logo, buttons and
 * divider all update when a new configuration is emitted. The whole footer also hides while the
 * keyboard is open, which callers report through setKeyboardOpen. Button actions pass their
 * localized entry to the navigation callback given at construction.
 */
package com.evtara.media.um.viewmodel.common

import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.configuration.getTranslatedValue
import com.evtara.media.um.configuration.mapConfigurationValue
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class UmMutableLegalFooterViewModel(
    private val remoteConfiguration: Publisher<UmRemoteConfiguration>,
    private val language: Language,
    private val navigationAction: (UmLocalizedText) -> Unit,
    i18N: I18N
) : MutableViewModel(), UmLegalFooterViewModel {

    /**
     * Placeholder keys that the accessibility translation fills with the left and right texts.
     */
    private companion object {
        const val LEFT_LABEL_PLACEHOLDER = "leftLabel"
        const val RIGHT_LABEL_PLACEHOLDER = "rightLabel"
    }

    /**
     * Starts at false so the combined hidden state can emit before setKeyboardOpen is first
     * called.
     */
    private var keyboardOpen = Publishers.behaviorSubject(false)

    // Hidden when every footer element is empty, or while the keyboard is open
    override var hidden: Publisher<Boolean> =
        remoteConfiguration.mapConfigurationValue { configuration ->
            configuration?.legalFooterConfiguration?.leftText.isNullOrBlank() &&
                    configuration?.legalFooterConfiguration?.rightText?.getTranslatedValue(language).isNullOrBlank() &&
                    configuration?.legalFooterConfiguration?.logoImageUrl.isNullOrBlank() &&
                    configuration?.legalFooterConfiguration?.leftButtonText?.getTranslatedValue(language).isNullOrBlank() &&
                    configuration?.legalFooterConfiguration?.rightButtonText?.getTranslatedValue(language).isNullOrBlank()
        }.safeCombine(keyboardOpen).map { (isTextsHidden, isKeyboardOpen) ->
            isTextsHidden || isKeyboardOpen
        }

    /**
     * A missing footer configuration or left text becomes an empty string, which leftLabel then
     * hides.
     */
    private val leftText: Publisher<String> = remoteConfiguration.mapConfigurationValue { configuration ->
        configuration?.legalFooterConfiguration?.leftText ?: ""
    }

    /**
     * Right text is translated for the given language, and a missing value falls back to an empty
     * string.
     */
    private val rightText: Publisher<String> = remoteConfiguration.mapConfigurationValue { configuration ->
        configuration?.legalFooterConfiguration?.rightText?.getTranslatedValue(language) ?: ""
    }

    override val leftLabel = label {
        text = leftText
        // Only an empty string hides the label, so a text of spaces still shows.
        hidden = leftText.map { it.isEmpty() }
        // Joins both texts into one accessibility phrase on the left label. For example, left "A"
        // and right "B" fill the two placeholders with A and B.
        accessibilityLabel = leftText.safeCombine(rightText).map { (leftText, rightText) ->
            i18N.t(
                UmKWordTranslation.ACCESSIBILITY_LEGAL_FOOTER_COPYRIGHT,
                LEFT_LABEL_PLACEHOLDER to leftText,
                RIGHT_LABEL_PLACEHOLDER to rightText
            )
        }
    }

    override val rightLabel = label {
        text = rightText
        hidden = rightText.map { it.isEmpty() }
    }

    /**
     * Pairs a fixed white-background resource with the configured logo URL, which may be null.
     */
    override val logoImage = MutableImageViewModel { _, _ ->
        remoteConfiguration.mapConfigurationValue { configuration ->
            SimpleImageFlow(
                imageResource = UmZenvaZoImageResources.WHITE_BACKGROUND,
                url = configuration?.legalFooterConfiguration?.logoImageUrl
            ) as ImageFlow
        }
    }.apply {
        // Uses map with a cast instead of mapConfigurationValue, so any configuration that is not
        // a Value hides the logo. A null or blank URL hides it too.
        hidden = remoteConfiguration.map { configuration ->
            (configuration as? UmRemoteConfiguration.Value)?.legalFooterConfiguration?.logoImageUrl.isNullOrBlank()
        }
    }

    override val leftButton = button {
        text = remoteConfiguration.mapConfigurationValue { configuration ->
            configuration?.legalFooterConfiguration?.leftButtonText?.getTranslatedValue(language) ?: ""
        }
        // The action exists only when a privacy policy entry is configured, and otherwise the
        // button gets ViewModelAction.none. It passes the UmLocalizedText itself to
        // navigationAction, without translating it.
        action = remoteConfiguration.mapConfigurationValue { configuration ->
            configuration?.webViewUrls?.privacyPolicy?.let { privacyPolicy ->
                ViewModelAction {
                    navigationAction(privacyPolicy)
                }
            } ?: ViewModelAction.none
        }
        hidden = remoteConfiguration.mapConfigurationValue { configuration ->
            configuration?.legalFooterConfiguration?.leftButtonText?.getTranslatedValue(language)?.isBlank() ?: true
        }
    }

    override val rightButton = button {
        text = remoteConfiguration.mapConfigurationValue { configuration ->
            configuration?.legalFooterConfiguration?.rightButtonText?.getTranslatedValue(language) ?: ""
        }
        // Same pattern as the left button, using the terms and conditions entry.
        action = remoteConfiguration.mapConfigurationValue { configuration ->
            configuration?.webViewUrls?.termsAndConditions?.let { termsAndConditions ->
                ViewModelAction {
                    navigationAction(termsAndConditions)
                }
            } ?: ViewModelAction.none
        }
        hidden = remoteConfiguration.mapConfigurationValue { configuration ->
            configuration?.legalFooterConfiguration?.rightButtonText?.getTranslatedValue(language)?.isBlank() ?: true
        }
    }

    override val divider = MutableViewModel().apply {
        // Shows the divider only when both button texts are non-blank. For example, left "Privacy"
        // and right "" gives hidden true. A non-Value configuration also hides it.
        hidden = remoteConfiguration.map { configuration ->
            val value = configuration as? UmRemoteConfiguration.Value
            val leftButtonText = value?.legalFooterConfiguration?.leftButtonText?.getTranslatedValue(language)
            val rightButtonText = value?.legalFooterConfiguration?.rightButtonText?.getTranslatedValue(language)
            !(!leftButtonText.isNullOrBlank() && !rightButtonText.isNullOrBlank())
        }
    }

    /**
     * Feeds keyboardOpen into hidden, so the footer hides while the keyboard is open and shows
     * again when it closes, unless its content is empty.
     */
    override fun setKeyboardOpen(open: Boolean) {
        keyboardOpen.value = open
    }
}
