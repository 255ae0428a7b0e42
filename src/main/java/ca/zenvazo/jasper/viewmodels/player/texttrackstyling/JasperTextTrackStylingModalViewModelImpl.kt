/*
 * Backs the closed-caption styling modal. Seven selectors, one per caption style field, start on
 * the user's stored caption style. On a change, each one pushes a full style to setTextTrackStyle
 * with just that field replaced. Static titles are translated once, at construction, while the
 * preview label follows the font-size selector. The reset button puts every selector back to
 * JasperClosedCaptionsStyle.default, then passes a position to setTextTrackDefaultPosition; that
 * position comes from the action argument only on web.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperBackgroundColor
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperBackgroundOpacity
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperCharacterEdge
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontColor
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontFamily
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontOpacity
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontSizeMultiplier
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * userSettingsUseCase is only read here, both for the initial selections and inside each change
 * callback. Changes leave solely through the three function parameters.
 */
class JasperTextTrackStylingModalViewModelImpl(
    userSettingsUseCase: JasperUserSettingsUseCase,
    i18n: I18N,
    platform: JasperPlatform,
    closeTextTrackStylingModal: ((() -> Unit)?) -> Unit,
    setTextTrackStyle: (JasperClosedCaptionsStyle) -> Unit,
    setTextTrackDefaultPosition: (String?) -> Unit
) : MutableViewModel(), JasperTextTrackStylingModalViewModel {
    /**
     * Dismissing the modal as a whole closes it without a completion callback, the same call the
     * close button makes.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { closeTextTrackStylingModal(null) })

    /**
     * The initial selection is read once, at construction, but the lambda rereads
     * closedCaptionsStyle on every pick. The copied style therefore carries whatever the other
     * fields hold in the use case at that moment. Picking a new font color, for instance, keeps
     * family, size, edge and background from that stored style. Unlike the drop-downs, color
     * pickers also receive i18n.
     */
    override val fontColors: JasperColorPickerViewModel<JasperFontColor> =
        JasperColorPickerViewModelImpl(
            i18n,
            userSettingsUseCase.closedCaptionsStyle.fontColor,
            JasperFontColor.entries.toTypedArray(),
            {
                setTextTrackStyle.invoke(
                    userSettingsUseCase.closedCaptionsStyle.copy(fontColor = it)
                )
            }
        )

    /**
     * Same pattern as fontColors, as a drop-down over every JasperFontFamily entry in enum
     * declaration order.
     */
    override val fontFamilies: JasperDropDownViewModel<JasperFontFamily> =
        JasperDropDownViewModelImpl(
            userSettingsUseCase.closedCaptionsStyle.fontFamily,
            JasperFontFamily.entries.toTypedArray(),
            {
                setTextTrackStyle.invoke(
                    userSettingsUseCase.closedCaptionsStyle.copy(
                        fontFamily = it
                    )
                )
            }
        )
    /**
     * Replaces only fontOpacity in the copied style; every other field comes from the use case at
     * selection time.
     */
    override val fontOpacities: JasperDropDownViewModel<JasperFontOpacity> =
        JasperDropDownViewModelImpl(
            userSettingsUseCase.closedCaptionsStyle.fontOpacity,
            JasperFontOpacity.entries.toTypedArray(),
            {
                setTextTrackStyle.invoke(
                    userSettingsUseCase.closedCaptionsStyle.copy(
                        fontOpacity = it
                    )
                )
            }
        )

    /**
     * Must stay declared before previewText, which maps this selector's selectedItem. Kotlin runs
     * property initializers in declaration order, so previewText would otherwise read an
     * uninitialized property.
     */
    override val fontSizeMultipliers: JasperDropDownViewModel<JasperFontSizeMultiplier> =
        JasperDropDownViewModelImpl(
            userSettingsUseCase.closedCaptionsStyle.fontSizeMultiplier,
            JasperFontSizeMultiplier.entries.toTypedArray(),
            {
                setTextTrackStyle.invoke(
                    userSettingsUseCase.closedCaptionsStyle.copy(
                        fontSizeMultiplier = it
                    )
                )
            }
        )
    /**
     * Replaces only characterEdge in the copied style, offering every JasperCharacterEdge entry.
     */
    override val characterEdges: JasperDropDownViewModel<JasperCharacterEdge> =
        JasperDropDownViewModelImpl(
            userSettingsUseCase.closedCaptionsStyle.characterEdge,
            JasperCharacterEdge.entries.toTypedArray(),
            {
                setTextTrackStyle.invoke(
                    userSettingsUseCase.closedCaptionsStyle.copy(
                        characterEdge = it
                    )
                )
            }
        )
    /**
     * Replaces only backgroundOpacity in the copied style.
     */
    override val backgroundOpacities: JasperDropDownViewModel<JasperBackgroundOpacity> =
        JasperDropDownViewModelImpl(
            userSettingsUseCase.closedCaptionsStyle.backgroundOpacity,
            JasperBackgroundOpacity.entries.toTypedArray(),
            {
                setTextTrackStyle.invoke(
                    userSettingsUseCase.closedCaptionsStyle.copy(
                        backgroundOpacity = it
                    )
                )
            }
        )
    /**
     * Second color picker, built the same way as fontColors, but writing backgroundColor.
     */
    override val backgroundColors: JasperColorPickerViewModel<JasperBackgroundColor> =
        JasperColorPickerViewModelImpl(
            i18n,
            userSettingsUseCase.closedCaptionsStyle.backgroundColor,
            JasperBackgroundColor.entries.toTypedArray(),
            {
                setTextTrackStyle.invoke(
                    userSettingsUseCase.closedCaptionsStyle.copy(
                        backgroundColor = it
                    )
                )
            }
        )

    /**
     * Title texts are looked up once, when the view model is built, and wrapped in a single-value
     * publisher. They keep that text for the life of this instance.
     */
    override val textTrackStyleTitle: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_TITLE))
    }
    override val fontTitle: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_TITLE))
    }

    override val fontColorTitle: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_COLOR_TITLE))
    }

    override val fontOpacityTitle: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_OPACITY_TITLE))
    }

    override val fontSizeTitle: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_SIZE_TITLE))
    }

    override val fontEdgeTitle: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_EDGE_TITLE))
    }
    override val backgroundColorTitle: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_BACKGROUND_COLOR_TITLE))
    }

    override val backgroundOpacityTitle: LabelViewModel = label {
        text =
            just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_BACKGROUND_OPACITY_TITLE))
    }

    /**
     * Re-evaluated each time the font-size selector emits. HUNDRED_FIFTY_PERCENT or
     * TWO_HUNDRED_PERCENT yields the short sample text; any other multiplier, smaller ones
     * included, yields the long text.
     */
    override val previewText: LabelViewModel = label {
        text = fontSizeMultipliers.selectedItem.map {
            when (it) {
                JasperFontSizeMultiplier.HUNDRED_FIFTY_PERCENT, JasperFontSizeMultiplier.TWO_HUNDRED_PERCENT -> i18n.get(
                    JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_SHORT_PREVIEW_TEXT
                )

                else -> i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_LONG_PREVIEW_TEXT)
            }
        }
    }

    override val resetToDefaultButton: ButtonViewModel = button {
        // The visible text reuses the accessibility translation key, so both show the same string.
        accessibilityLabel =
            just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSED_CAPTIONS_STYLING_RESET_BUTTON))
        text =
            just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSED_CAPTIONS_STYLING_RESET_BUTTON))
        // The action argument matters only on web; other platforms ignore it entirely.
        action = just(
            ViewModelAction {
                // Stays null on every non-web platform, and on web when the argument is missing or
                // not a String.
                var position: String? = null
                if (platform == JasperPlatform.WEB) {
                    // On web the action carries the default position as a String
                    val value = it as? String
                    // A bad argument is logged but does not stop the reset; the selectors are
                    // still restored and null is passed as the position.
                    if (value != null) position = value else JasperLogger.instance.e(
                        "JasperTextTrackStylingModalViewModelImpl",
                        "Value passed in the action of the resetToDefaultButton was null or not a String"
                    )
                }
                // Selectors are restored before the position callback runs. The style reset
                // therefore happens whether or not a position was obtained.
                resetToDefaults()
                setTextTrackDefaultPosition.invoke(position)
            }
        )
    }

    override val closeButton: ButtonViewModel = button {
        accessibilityLabel =
            just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_CLOSED_CAPTIONS_STYLING_BUTTON))
        // Supplies the normal image and the highlighted-state image for the close button.
        imageResource = just(
            StateSelector(
                JasperImageResource.CLOSE_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            )
        )
        // Passes null, so the modal closes with no follow-up callback.
        action = just(ViewModelAction { closeTextTrackStylingModal(null) })
    }

    /**
     * Sets each of the seven selectors to the matching field of JasperClosedCaptionsStyle.default.
     * Nothing here calls setTextTrackStyle directly, so any style update comes from how the
     * selectors handle setSelectedItem.
     */
    private fun resetToDefaults() {
        fontFamilies.setSelectedItem(JasperClosedCaptionsStyle.default.fontFamily)
        fontOpacities.setSelectedItem(JasperClosedCaptionsStyle.default.fontOpacity)
        fontSizeMultipliers.setSelectedItem(JasperClosedCaptionsStyle.default.fontSizeMultiplier)
        characterEdges.setSelectedItem(JasperClosedCaptionsStyle.default.characterEdge)
        backgroundOpacities.setSelectedItem(JasperClosedCaptionsStyle.default.backgroundOpacity)
        fontColors.setSelectedItem(JasperClosedCaptionsStyle.default.fontColor)
        backgroundColors.setSelectedItem(JasperClosedCaptionsStyle.default.backgroundColor)
    }
}
