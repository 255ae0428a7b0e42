/*
 * Builds the player's settings panel: its tab buttons, tooltips, title and icon, plus the quality,
 * share, HDR, advanced and playback-speed sub-menu view models, all wired from one dependencies
 * provider. Tab buttons only report a chosen tab through setActiveTab. The caller owns the
 * activeTab and isSubMenuOpen publishers, and those two streams decide whether the HDR, advanced
 * and playback-speed sub-menus are hidden. Closing the panel always calls closeSettings and then
 * reports a CloseSettings interaction. Share events from the share sub-menu come back through
 * onShare and are reported as user interactions.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.SettingsViewModelDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.settings.ShareOption
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * Tab state is split: it is read through the activeTab and isSubMenuOpen publishers and written
 * only through the setActiveTab and closeSubMenu callbacks. The caller must route those writes
 * back into the publishers, or the sub-menu visibility below never changes.
 */
internal class SettingsViewModelImpl(
    i18n: I18N,
    private val settingsDependencies: SettingsViewModelDependenciesProvider,
    override val activeTab: Publisher<JasperSettingsTab>,
    override val isSubMenuOpen: Publisher<Boolean>,
    setActiveTab: (JasperSettingsTab) -> Unit,
    closeSubMenu: () -> Unit
) : MutableViewModel(), JasperSettingsViewModel {
    /**
     * Combines the floating and casting streams, and the panel is hidden if either is true; for
     * example floating=false with casting=true gives hidden=true, and only false with false shows
     * it.
     */
    override var hidden = settingsDependencies.isFloating.safeCombine(settingsDependencies.isCasting)
        .map { (isFloating, isCasting) -> isFloating || isCasting }

    override val closeButton = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_CLOSE_BUTTON))
        imageResource = just(
            StateSelector(
                default = JasperImageResource.CLOSE_SETTINGS_BUTTON,
                highlighted = JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            )
        )
        // closeSettings runs before the interaction is reported, so the close is reported only
        // after the close request has been made.
        action = just(
            ViewModelAction {
                settingsDependencies.closeSettings()
                settingsDependencies.onUserInteraction(JasperUserInteraction.CloseSettings)
            }
        )
    }

    override val qualityLevelsTabButton = button {
        imageResource = just(
            StateSelector(
                default = JasperImageResource.SETTING_TAB_QUALITY_LEVELS_BUTTON
            )
        )
        action = just(
            ViewModelAction {
                // Only reports the tab choice; this view model never changes activeTab itself.
                setActiveTab(JasperSettingsTab.QUALITY_LEVELS)
            }
        )
        hidden = settingsDependencies.isQualityLevelTabHidden
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_QUALITY_BUTTON))
    }

    override val shareTabButton = button {
        imageResource = just(
            StateSelector(
                default = JasperImageResource.SETTING_TAB_SHARE_BUTTON
            )
        )
        action = just(
            ViewModelAction {
                setActiveTab(JasperSettingsTab.SHARE)
            }
        )
        hidden = settingsDependencies.isShareTabHidden
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_SHARE_BUTTON))
    }

    override val advancedSettingsTabButton = button {
        imageResource = just(
            StateSelector(
                default = JasperImageResource.ADVANCED_SETTINGS_BUTTON
            )
        )
        text = just(i18n.get(JasperKWordTranslation.SETTINGS_ADVANCED_SETTINGS_TAB_BUTTON_LABEL))
        action = just(
            ViewModelAction {
                setActiveTab(JasperSettingsTab.ADVANCED_SETTINGS)
            }
        )
        tintColor = just(
            StateSelector(
                default = JasperColors.gray
            )
        )
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_ADVANCED_BUTTON))
        // Visibility is the inverse of availability: isAdvancedSettingsAvailable=true emits
        // hidden=false, and false emits hidden=true.
        hidden = settingsDependencies.isAdvancedSettingsAvailable.reverse()
    }

    override val playbackSpeedsTabButton = button {
        // The label is rebuilt on every playbackSpeedFactor emission and passes the formatted
        // factor as the "speed" parameter. Web uses the option-label key and other platforms use
        // the tab-button key, so the same factor can read differently per platform.
        text = settingsDependencies.playbackSpeedFactor.map {
            if (settingsDependencies.platform.isWeb(false)) {
                i18n.t(
                    JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_OPTION_LABEL,
                    "speed" to it.toFormattedPlaybackSpeed()
                )
            } else {
                i18n.t(
                    JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TAB_BUTTON_LABEL,
                    "speed" to it.toFormattedPlaybackSpeed()
                )
            }
        }

        imageResource = just(
            StateSelector(
                default = JasperImageResource.SETTINGS_PLAYBACK_SPEED_ICON
            )
        )
        tintColor = just(
            StateSelector(
                default = JasperColors.gray
            )
        )
        action = just(
            ViewModelAction {
                setActiveTab(JasperSettingsTab.PLAYBACK_SPEED)
            }
        )
        hidden = settingsDependencies.isPlaybackSpeedTabHidden
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON))
    }

    override val title = label {
        text = just(i18n.get(JasperKWordTranslation.SETTINGS_TITLE))
    }

    override val qualityLevelsTooltip = label {
        text = just(i18n.get(JasperKWordTranslation.SETTINGS_VIDEO_TAB_TITLE))
    }

    override val playbackSpeedsTooltip = label {
        text = just(i18n.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TITLE))
    }

    override val shareTabTooltip = label {
        text = just(i18n.get(JasperKWordTranslation.SETTINGS_SHARE_TITLE))
    }

    override val advancedSettingsTabTooltip = label {
        // Reuses the same translation key as the advanced tab button's text, so the tooltip and
        // the button label always match.
        text = just(i18n.get(JasperKWordTranslation.SETTINGS_ADVANCED_SETTINGS_TAB_BUTTON_LABEL))
    }

    override val titleIcon = image(JasperImageResource.SETTINGS_BUTTON)

    /**
     * Unlike the HDR, advanced and playback-speed sub-menus, this one is given closeSettings
     * rather than closeSubMenu, and its hidden state is not overridden by the tab logic in this
     * class.
     */
    override val qualityLevels = QualityLevelsViewModelImpl(
        isCasting = settingsDependencies.isCasting,
        qualityLevels = settingsDependencies.qualityLevels,
        selectedQualityLevel = settingsDependencies.selectedQualityLevel,
        platform = settingsDependencies.platform,
        setQualityLevel = settingsDependencies.setQualityLevel,
        closeSettings = settingsDependencies.closeSettings,
        i18N = i18n
    )

    /**
     * onShare is passed as a function reference, so every share action in the sub-menu is reported
     * through this class's onUserInteraction route.
     */
    override val share = ShareViewModelImpl(
        shareUrl = settingsDependencies.shareUrl,
        embedUrl = settingsDependencies.embedUrl,
        shareSocialMediaConfiguration = settingsDependencies.shareSocialMediaConfiguration,
        pause = settingsDependencies.pause,
        onShare = ::onShare,
        i18N = i18n,
        clipboardUseCase = settingsDependencies.clipboardUseCase
    )

    override val hdrTabButton = button {
        text = just(i18n.get(JasperKWordTranslation.SETTINGS_HDR_TITLE))
        imageResource = just(
            StateSelector(
                default = JasperImageResource.HDR_ICON
            )
        )
        tintColor = just(
            StateSelector(
                default = JasperColors.gray
            )
        )
        action = just(
            ViewModelAction {
                setActiveTab(JasperSettingsTab.HDR)
            }
        )
        hidden = settingsDependencies.isHDRTabHidden
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_HDR_BUTTON))
    }

    override val hdrTooltip = label {
        text = just(i18n.get(JasperKWordTranslation.SETTINGS_HDR_TITLE))
    }

    // Each sub-menu is only visible while the sub-menu is open on its own tab
    override val hdrSettings = HDRSettingsViewModelImpl(
        i18N = i18n,
        isHDREnabled = settingsDependencies.isHDREnabled,
        setHDREnabled = settingsDependencies.setHDREnabled,
        closeSettings = settingsDependencies.closeSettings,
        closeSubMenu = closeSubMenu,
        platform = settingsDependencies.platform,
        onUserInteraction = settingsDependencies.onUserInteraction,
    ).apply {
        // apply replaces hidden after construction. Example: isSubMenuOpen=true with
        // activeTab=SHARE gives hidden=true, while true with HDR gives false. With
        // isSubMenuOpen=false it is hidden whatever the tab.
        hidden = isSubMenuOpen.safeCombine(activeTab).map { (isSubMenuOpen, activeTab) ->
            !isSubMenuOpen || activeTab != JasperSettingsTab.HDR
        }
    }

    override val advancedSettings = AdvancedSettingsViewModelImpl(
        i18N = i18n,
        isAdvancedSettingsAvailable = settingsDependencies.isAdvancedSettingsAvailable,
        isDebugOverlayVisible = settingsDependencies.isDebugOverlayVisible,
        isPerformanceOverlayVisible = settingsDependencies.isPerformanceOverlayVisible,
        setDebugOverlayVisible = settingsDependencies.setDebugOverlayVisible,
        setPerformanceOverlayVisible = settingsDependencies.setPerformanceOverlayVisible,
        onUserInteraction = settingsDependencies.onUserInteraction
    ).apply {
        // Same rule as the HDR sub-menu but keyed on ADVANCED_SETTINGS. The advanced tab button is
        // hidden separately when advanced settings are unavailable.
        hidden = isSubMenuOpen.safeCombine(activeTab).map { (isSubMenuOpen, activeTab) ->
            !isSubMenuOpen || activeTab != JasperSettingsTab.ADVANCED_SETTINGS
        }
    }

    override val playbackSpeeds = PlaybackSpeedsViewModelImpl(
        speeds = settingsDependencies.speeds,
        isCasting = settingsDependencies.isCasting,
        playbackSpeedFactor = settingsDependencies.playbackSpeedFactor,
        platform = settingsDependencies.platform,
        setPlaybackSpeed = settingsDependencies.setPlaybackSpeed,
        closeSubMenu = closeSubMenu,
        i18N = i18n).apply {
        // Keyed on PLAYBACK_SPEED. This sub-menu gets closeSubMenu, so picking a speed can return
        // to the tab list rather than closing the whole panel.
        hidden = isSubMenuOpen.safeCombine(activeTab).map { (isSubMenuOpen, activeTab) ->
            !isSubMenuOpen || activeTab != JasperSettingsTab.PLAYBACK_SPEED
        }
    }

    /**
     * The panel-level action repeats the close button's two steps in the same order, so both ways
     * of closing report the same interaction.
     */
    override var action = just(
        ViewModelAction {
            settingsDependencies.closeSettings()
            settingsDependencies.onUserInteraction(JasperUserInteraction.CloseSettings)
        }
    )

    private fun onShare(shareOption: ShareOption, url: String) {
        // Converts the chosen share option and its URL into one interaction value with
        // UserInteractionFactory.shareOption before reporting it.
        settingsDependencies.onUserInteraction(UserInteractionFactory.shareOption(shareOption, url))
    }
}
