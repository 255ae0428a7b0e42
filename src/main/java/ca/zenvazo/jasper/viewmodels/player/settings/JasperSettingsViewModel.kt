package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * A Jasper targeted `SettingsViewModel`.
 *
 */
@JasperInternalAPI
interface JasperSettingsViewModel : ViewModel {
    /**
     * An image visually representing the `SettingsViewModel`.
     */
    val titleIcon: ImageViewModel

    /**
     * A label containing the `SettingsViewModel`'s title.
     */
    val title: LabelViewModel

    /**
     * A button allowing the user to close the `Settings` panel.
     */
    val closeButton: ButtonViewModel

    /**
     * Emits `true` if a setting tab is opened.
     */
    val isSubMenuOpen: Publisher<Boolean>

    /**
     * Emits the active tab.
     */
    val activeTab: Publisher<JasperSettingsTab>

    /**
     * Exposes the `PlaybackSpeedsViewModel` Menu
     */
    val playbackSpeeds: JasperPlaybackSpeedsViewModel

    /**
     * Exposes the `QualityLevelsViewModel` Menu
     */
    val qualityLevels: JasperQualityLevelsViewModel

    /**
     * Exposes the `ShareViewModel` Menu
     */
    val share: JasperShareViewModel

    /**
     * Exposes the `HDRSettingsViewModel` Menu
     */
    val hdrSettings: JasperHDRSettingsViewModel

    /**
     * Exposes the `AdvancedSettingsViewModel` Menu
     */
    val advancedSettings: JasperAdvancedSettingsViewModel

    /**
     * A button allowing the user to view the `PlaybackSpeeds` Menu.
     */
    val playbackSpeedsTabButton: ButtonViewModel

    /**
     * The `PlaybackSpeedsTooltip` Label.
     */
    val playbackSpeedsTooltip: LabelViewModel

    /**
     * A button allowing the user to view the `QualityLevels` Menu.
     */
    val qualityLevelsTabButton: ButtonViewModel

    /**
     * The `QualityLevelsTooltip` Label.
     */
    val qualityLevelsTooltip: LabelViewModel

    /**
     * A button allowing the user to view the `ShareTab` Menu.
     */
    val shareTabButton: ButtonViewModel

    /**
     * The `ShareTabTooltip` Label.
     */
    val shareTabTooltip: LabelViewModel

    /**
     * A button allowing the user to view the `HDRTab` Menu.
     */
    val hdrTabButton: ButtonViewModel

    /**
     * The `HDRTooltip` Label.
     */
    val hdrTooltip: LabelViewModel

    /**
     * A button allowing the user to view the `AdvancedSettingsTab` Menu.
     */
    val advancedSettingsTabButton: ButtonViewModel

    /**
     * The `AdvancedSettingsTooltip` Label.
     */
    val advancedSettingsTabTooltip: LabelViewModel
}
