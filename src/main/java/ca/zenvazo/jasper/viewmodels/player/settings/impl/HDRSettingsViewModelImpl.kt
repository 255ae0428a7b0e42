/*
 * HDR submenu with two option rows, on and off, whose selected state comes from isHDREnabled and
 * its negation, so exactly one row is marked selected for each emitted value. Choosing a row sets
 * HDR, closes the whole settings panel rather than only the submenu, and reports an HDRToggle
 * interaction with the chosen value. It forwards i18N and closeSubMenu to
 * SettingsSubMenuViewModelImpl and adds a title, an icon and the option list on top.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperHDRSettingsViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import org.reactivestreams.Publisher

class HDRSettingsViewModelImpl(
    i18N: I18N,
    override val isHDREnabled: Publisher<Boolean>,
    setHDREnabled: (Boolean) -> Unit,
    closeSettings: () -> Unit,
    closeSubMenu: () -> Unit,
    platform: JasperPlatform,
    onUserInteraction: (JasperUserInteraction) -> Unit
) : SettingsSubMenuViewModelImpl(i18N, closeSubMenu),
    JasperHDRSettingsViewModel {
    /**
     * The option lambdas below call the setter through this property.
     */
    private val hdrEnabledSetter: (Boolean) -> Unit = setHDREnabled

    override val title: MutableLabelViewModel = label {
        configureTitle(i18N, this)
    }

    override val titleIcon: MutableImageViewModel = image(JasperImageResource.HDR_ICON)

    /**
     * Built once at construction and wrapped in just(), so the list always holds these two rows;
     * only their selected state changes. For example, when isHDREnabled emits true, the on row
     * gets true and the off row gets the mapped false. Each row's actions run in order: set HDR,
     * close settings, report the interaction.
     */
    private val optionsList: MutableListViewModel<JasperOptionListItemViewModel> =
        MutableListViewModel<JasperOptionListItemViewModel>().apply {
            elements = listOf(
                OptionListItemViewModelImpl(
                    setImageResource = JasperImageResource.SETTINGS_SELECTED_OPTION_ICON,
                    shouldHighlightSelected = true,
                    platform = platform,
                    i18n = i18N,
                    isSelected = isHDREnabled,
                    optionLabel = i18N.get(JasperKWordTranslation.SETTINGS_HDR_ON),
                    customIdentifier = "hdr_on",
                    onSelectionAction = {
                        hdrEnabledSetter(true)
                        closeSettings()
                        onUserInteraction(JasperUserInteraction.HDRToggle(true))
                    }
                ),
                OptionListItemViewModelImpl(
                    setImageResource = JasperImageResource.SETTINGS_SELECTED_OPTION_ICON,
                    shouldHighlightSelected = true,
                    platform = platform,
                    i18n = i18N,
                    isSelected = isHDREnabled.map { hdr -> !hdr },
                    optionLabel = i18N.get(JasperKWordTranslation.SETTINGS_HDR_OFF),
                    customIdentifier = "hdr_off",
                    onSelectionAction = {
                        hdrEnabledSetter(false)
                        closeSettings()
                        onUserInteraction(JasperUserInteraction.HDRToggle(false))
                    }
                )
            ).just()
        }

    /**
     * Returns the same instance on every access, so observers bound to it keep seeing one list.
     */
    override val options: MutableListViewModel<JasperOptionListItemViewModel>
        get() = optionsList

    companion object {
        /**
         * Sets both the visible title and a separate accessibility label, each as a single fixed
         * translated value.
         */
        private fun configureTitle(i18N: I18N, labelViewModel: MutableLabelViewModel) = with(labelViewModel) {
            text = i18N.get(JasperKWordTranslation.SETTINGS_HDR_TITLE).just()
            accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_HDR_BUTTON).just()
        }
    }
}
