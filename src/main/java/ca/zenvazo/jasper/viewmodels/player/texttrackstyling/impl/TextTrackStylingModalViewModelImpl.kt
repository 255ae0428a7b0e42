/*
 * Builds the view model for the closed-captions styling modal: each of seven caption-style
 * attributes gets a localized title label and either a drop-down or a color picker, seeded from
 * the stored style. When a selection changes, its callback hands the new value to a companion
 * helper, which copies the use case's current style with that one field replaced and passes the
 * result to setTextTrackStyle. The preview text follows the font-size selection stream. The reset
 * button moves every selector back to the default style and then reports a default position. The
 * top-level action and the close button both call closeTextTrackStylingModal with null.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling.impl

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
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperColorPickerViewModel
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperDropDownViewModel
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperTextTrackStylingModalViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * The three function parameters are the only way this view model reaches outside itself: closing
 * the modal, applying a new style and setting a default position. Every call shown passes null as
 * the optional lambda to closeTextTrackStylingModal.
 */
class TextTrackStylingModalViewModelImpl(
    userSettingsUseCase: JasperUserSettingsUseCase,
    i18n: I18N,
    platform: JasperPlatform,
    closeTextTrackStylingModal: ((() -> Unit)?) -> Unit,
    setTextTrackStyle: (JasperClosedCaptionsStyle) -> Unit,
    setTextTrackDefaultPosition: (String?) -> Unit
) : MutableViewModel(), JasperTextTrackStylingModalViewModel {

    /**
     * Wraps a single fixed action that does the same thing as closeButton. It is a var, so a
     * caller can replace it after construction.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction {
        closeTextTrackStylingModal(null)
    })

    /********************************
     * Text track styling properties *
     ********************************/

    override val fontColorTitle = label {
        // The title strings are looked up once at construction and wrapped with just, so they do
        // not change for the life of this view model.
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_COLOR_TITLE))
    }
    /**
     * Color pickers also receive i18n, which the drop-downs do not. The initial selection is read
     * once here from the stored style, and elements lists every enum entry in declaration order.
     */
    private val fontColorPicker = ColorPickerViewModelImpl<JasperFontColor>(
        i18n = i18n,
        initialSelectedItem = userSettingsUseCase.closedCaptionsStyle.fontColor,
        elements = JasperFontColor.entries,
        onItemChanged = { newValue -> applyFontColor(setTextTrackStyle, userSettingsUseCase, newValue) }
    )

    override val fontTitle = label {
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_TITLE))
    }
    /**
     * The drop-downs take their change callback as a trailing lambda. Each one routes only its own
     * field through the matching apply helper.
     */
    private val fontFamilyDropDown: JasperDropDownViewModel<JasperFontFamily> = DropDownViewModelImpl(
        initialSelectedItem = userSettingsUseCase.closedCaptionsStyle.fontFamily,
        elements = JasperFontFamily.entries
    ) { newValue -> applyFontFamily(setTextTrackStyle, userSettingsUseCase, newValue) }

    override val fontOpacityTitle = label {
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_OPACITY_TITLE))
    }
    private val fontOpacityDropDown: JasperDropDownViewModel<JasperFontOpacity> = DropDownViewModelImpl(
        initialSelectedItem = userSettingsUseCase.closedCaptionsStyle.fontOpacity,
        elements = JasperFontOpacity.entries
    ) { newValue -> applyFontOpacity(setTextTrackStyle, userSettingsUseCase, newValue) }

    override val fontSizeTitle = label {
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_SIZE_TITLE))
    }
    /**
     * This backing field is declared above previewText, which reads it through
     * fontSizeMultipliers. If construction evaluates previewText's mapping, moving this
     * declaration below previewText would leave it unset at that point.
     */
    private val fontSizeMultiplierDropDown: JasperDropDownViewModel<JasperFontSizeMultiplier> = DropDownViewModelImpl(
        initialSelectedItem = userSettingsUseCase.closedCaptionsStyle.fontSizeMultiplier,
        elements = JasperFontSizeMultiplier.entries
    ) { newValue -> applyFontSizeMultiplier(setTextTrackStyle, userSettingsUseCase, newValue) }

    override val fontEdgeTitle = label {
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_EDGE_TITLE))
    }
    private val characterEdgeDropDown: JasperDropDownViewModel<JasperCharacterEdge> = DropDownViewModelImpl(
        initialSelectedItem = userSettingsUseCase.closedCaptionsStyle.characterEdge,
        elements = JasperCharacterEdge.entries
    ) { newValue -> applyCharacterEdge(setTextTrackStyle, userSettingsUseCase, newValue) }

    override val backgroundOpacityTitle = label {
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_BACKGROUND_OPACITY_TITLE))
    }
    private val backgroundOpacityDropDown: JasperDropDownViewModel<JasperBackgroundOpacity> = DropDownViewModelImpl(
        initialSelectedItem = userSettingsUseCase.closedCaptionsStyle.backgroundOpacity,
        elements = JasperBackgroundOpacity.entries
    ) { newValue -> applyBackgroundOpacity(setTextTrackStyle, userSettingsUseCase, newValue) }

    override val backgroundColorTitle = label {
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_BACKGROUND_COLOR_TITLE))
    }
    private val backgroundColorPicker = ColorPickerViewModelImpl<JasperBackgroundColor>(
        i18n = i18n,
        initialSelectedItem = userSettingsUseCase.closedCaptionsStyle.backgroundColor,
        elements = JasperBackgroundColor.entries,
        onItemChanged = { newValue -> applyBackgroundColor(setTextTrackStyle, userSettingsUseCase, newValue) }
    )

    /**
     * The preview label is not a fixed string; it maps the font-size drop-down's selectedItem
     * stream, so it switches text whenever the size selection changes.
     */
    override val previewText = label {
        text = fontSizeMultipliers.selectedItem.map { selectedItem ->
            when (selectedItem) {
                // The two largest listed sizes get the short preview text, and every other
                // multiplier falls to else. For example, choosing HUNDRED_FIFTY_PERCENT yields the
                // short text, while any value not named here yields the long one.
                JasperFontSizeMultiplier.TWO_HUNDRED_PERCENT,
                JasperFontSizeMultiplier.HUNDRED_FIFTY_PERCENT -> i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_SHORT_PREVIEW_TEXT)
                else -> i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_LONG_PREVIEW_TEXT)
            }
        }
    }

    override val resetToDefaultButton = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSED_CAPTIONS_STYLING_RESET_BUTTON))
        // The visible text reuses the accessibility string key, so both show the same wording.
        text = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSED_CAPTIONS_STYLING_RESET_BUTTON))
        action = just(
            ViewModelAction {
                // The position starts as null and is only reassigned on WEB, so every other
                // platform passes null to setTextTrackDefaultPosition.
                var jasperTextTrackDefaultPosition: String? = null
                if (platform == JasperPlatform.WEB) {
                    // `it` is the value supplied when the action is invoked. A String is kept as
                    // the position. Null or any other type is logged as an error and becomes null,
                    // and the reset still goes ahead.
                    jasperTextTrackDefaultPosition = it as? String ?: run {
                        JasperLogger.getInstance().e(
                            LOG_TAG,
                            "Value passed in the action of the resetToDefaultButton was null or not a String"
                        )
                        null
                    }
                }
                // The selectors are reset before the default position is reported, so the position
                // callback runs after all seven setSelectedItem calls.
                resetToDefaults()
                setTextTrackDefaultPosition(jasperTextTrackDefaultPosition)
            }
        )
    }

    override val closeButton = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_CLOSED_CAPTIONS_STYLING_BUTTON))
        // StateSelector supplies the normal close image and a separate highlighted one.
        imageResource = just(
            StateSelector(
                JasperImageResource.CLOSE_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            )
        )
        // Passes null as the optional lambda, matching the top-level action.
        action = just(ViewModelAction {
            closeTextTrackStylingModal(null)
        })
    }

    /**
     * Resets each of the seven selectors to the matching field of
     * JasperClosedCaptionsStyle.default, going through the public properties rather than the
     * private fields. It is public, so callers other than the reset button can trigger it as well.
     */
    fun resetToDefaults() {
        fontFamilies.setSelectedItem(JasperClosedCaptionsStyle.default.fontFamily)
        fontOpacities.setSelectedItem(JasperClosedCaptionsStyle.default.fontOpacity)
        fontSizeMultipliers.setSelectedItem(JasperClosedCaptionsStyle.default.fontSizeMultiplier)
        characterEdges.setSelectedItem(JasperClosedCaptionsStyle.default.characterEdge)
        backgroundOpacities.setSelectedItem(JasperClosedCaptionsStyle.default.backgroundOpacity)
        fontColors.setSelectedItem(JasperClosedCaptionsStyle.default.fontColor)
        backgroundColors.setSelectedItem(JasperClosedCaptionsStyle.default.backgroundColor)
    }

    companion object {
        /**
         * Used only by the reset button's error log.
         */
        private const val LOG_TAG = "JasperTextTrackStylingModalViewModelImpl"

        /**
         * The apply helpers live in the companion, so they cannot touch instance state. Each
         * lambda therefore passes in the callback and the use case explicitly.
         */
        private fun applyFontColor(
            setTextTrackStyle: (JasperClosedCaptionsStyle) -> Unit,
            userSettingsUseCase: JasperUserSettingsUseCase,
            newValue: JasperFontColor
        ) {
            // The base style is read from the use case at the moment of the change, not from the
            // other selectors. For example, if the stored style has font color A and the user
            // picks B, the copy carries B with every other field as currently stored.
            setTextTrackStyle(
                userSettingsUseCase.closedCaptionsStyle.copy(
                    fontColor = newValue
                )
            )
        }

        /**
         * Same pattern as applyFontColor: it changes only fontFamily on a copy of the stored
         * style.
         */
        private fun applyFontFamily(
            setTextTrackStyle: (JasperClosedCaptionsStyle) -> Unit,
            userSettingsUseCase: JasperUserSettingsUseCase,
            newValue: JasperFontFamily
        ) {
            setTextTrackStyle(
                userSettingsUseCase.closedCaptionsStyle.copy(
                    fontFamily = newValue
                )
            )
        }

        private fun applyFontOpacity(
            setTextTrackStyle: (JasperClosedCaptionsStyle) -> Unit,
            userSettingsUseCase: JasperUserSettingsUseCase,
            newValue: JasperFontOpacity
        ) {
            setTextTrackStyle(
                userSettingsUseCase.closedCaptionsStyle.copy(
                    fontOpacity = newValue
                )
            )
        }

        /**
         * Only fontSizeMultiplier changes here. The preview text follows the drop-down's
         * selection, not the style passed to setTextTrackStyle.
         */
        private fun applyFontSizeMultiplier(
            setTextTrackStyle: (JasperClosedCaptionsStyle) -> Unit,
            userSettingsUseCase: JasperUserSettingsUseCase,
            newValue: JasperFontSizeMultiplier
        ) {
            setTextTrackStyle(
                userSettingsUseCase.closedCaptionsStyle.copy(
                    fontSizeMultiplier = newValue
                )
            )
        }

        private fun applyCharacterEdge(
            setTextTrackStyle: (JasperClosedCaptionsStyle) -> Unit,
            userSettingsUseCase: JasperUserSettingsUseCase,
            newValue: JasperCharacterEdge
        ) {
            setTextTrackStyle(
                userSettingsUseCase.closedCaptionsStyle.copy(
                    characterEdge = newValue
                )
            )
        }

        private fun applyBackgroundOpacity(
            setTextTrackStyle: (JasperClosedCaptionsStyle) -> Unit,
            userSettingsUseCase: JasperUserSettingsUseCase,
            newValue: JasperBackgroundOpacity
        ) {
            setTextTrackStyle(
                userSettingsUseCase.closedCaptionsStyle.copy(
                    backgroundOpacity = newValue
                )
            )
        }

        /**
         * This is the last of the seven helpers and follows the same single-field copy pattern,
         * for backgroundColor.
         */
        private fun applyBackgroundColor(
            setTextTrackStyle: (JasperClosedCaptionsStyle) -> Unit,
            userSettingsUseCase: JasperUserSettingsUseCase,
            newValue: JasperBackgroundColor
        ) {
            setTextTrackStyle(
                userSettingsUseCase.closedCaptionsStyle.copy(
                    backgroundColor = newValue
                )
            )
        }
    }

    /********************************
     * Text track styling properties *
     ********************************/

    override val textTrackStyleTitle = label {
        // The modal's own heading, built the same way as the per-attribute titles.
        text = just(i18n.get(JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_TITLE))
    }

    /**
     * These getters return the same private instance on every read, so subscribers and
     * resetToDefaults all work on a single selector per attribute.
     */
    override val fontFamilies: JasperDropDownViewModel<JasperFontFamily> get() = fontFamilyDropDown

    override val fontOpacities: JasperDropDownViewModel<JasperFontOpacity> get() = fontOpacityDropDown

    override val fontSizeMultipliers: JasperDropDownViewModel<JasperFontSizeMultiplier> get() = fontSizeMultiplierDropDown

    override val characterEdges: JasperDropDownViewModel<JasperCharacterEdge> get() = characterEdgeDropDown

    override val backgroundOpacities: JasperDropDownViewModel<JasperBackgroundOpacity> get() = backgroundOpacityDropDown

    /**
     * The color properties are typed as color pickers, unlike the five drop-down properties above.
     */
    override val fontColors: JasperColorPickerViewModel<JasperFontColor> get() = fontColorPicker

    override val backgroundColors: JasperColorPickerViewModel<JasperBackgroundColor> get() = backgroundColorPicker
}
