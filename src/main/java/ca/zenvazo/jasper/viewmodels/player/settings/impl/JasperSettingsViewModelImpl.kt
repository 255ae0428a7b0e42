/*
 * Builds the player settings screen's view model: a close button, tab buttons, labels, an icon and
 * four child view models, all wired from one dependencies provider. The tab buttons never change
 * state themselves; they call the caller's setActiveTab. The caller's activeTab and isSubMenuOpen
 * publishers then decide which child panel is shown. Both the close button and the root action
 * close settings and then report a CLOSE_SETTINGS interaction. Share clicks from the share child
 * come back through onShare, so they are reported as user interactions.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModelDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.settings.ShareOption
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperSettingsViewModelImpl(
    i18n: I18N,
    settingsDependencies: JasperSettingsViewModelDependenciesProvider,
    override val activeTab: Publisher<JasperSettingsTab>,
    isSubMenuOpen: Publisher<Boolean>,
    setActiveTab: (JasperSettingsTab) -> Unit,
    closeSubMenu: () -> Unit
) : MutableViewModel(), JasperSettingsViewModel {

    /**
     * Kept as a field because member functions such as onShare cannot read constructor parameters,
     * unlike the property initializers and their lambdas.
     */
    private val dependencies: JasperSettingsViewModelDependenciesProvider = settingsDependencies
    /**
     * Kept as a field for the isSubMenuOpen getter, which cannot read a constructor parameter
     * either.
     */
    private val subMenuOpen = isSubMenuOpen

    /**
     * The whole settings view is hidden while the player is floating or casting, for example
     * floating false and casting true gives true.
     */
    override var hidden: Publisher<Boolean> = settingsDependencies.isFloating.safeCombine(settingsDependencies.isCasting).map { (isFloating, isCasting) -> isFloating || isCasting }

    override val closeButton = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_CLOSE_BUTTON))
        imageResource = just(StateSelector(JasperImageResource.CLOSE_SETTINGS_BUTTON, JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED))
        // Settings are closed first, and only then is the interaction reported.
        action = just(
            ViewModelAction {
                dependencies.closeSettings()
                dependencies.onUserInteraction(JasperUserInteractionType.CLOSE_SETTINGS.toUserInteraction())
            }
        )
    }

    override val qualityLevelsTabButton = button {
        imageResource = just(StateSelector(JasperImageResource.SETTING_TAB_QUALITY_LEVELS_BUTTON))
        action = just(ViewModelAction { setActiveTab(JasperSettingsTab.QUALITY_LEVELS) })
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_QUALITY_BUTTON))
    }

    override val shareTabButton = button {
        imageResource = just(StateSelector(JasperImageResource.SETTING_TAB_SHARE_BUTTON))
        action = just(ViewModelAction { setActiveTab(JasperSettingsTab.SHARE) })
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_SHARE_BUTTON))
    }

    override val advancedSettingsTabButton = button {
        imageResource = just(StateSelector(JasperImageResource.ADVANCED_SETTINGS_BUTTON))
        text = just(i18n.get(JasperKWordTranslation.SETTINGS_ADVANCED_SETTINGS_TAB_BUTTON_LABEL))
        action = just(ViewModelAction { setActiveTab(JasperSettingsTab.ADVANCED_SETTINGS) })
        tintColor = just(StateSelector(JasperColors.gray))
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_ADVANCED_BUTTON))

        // reverse negates the flag, so the button is hidden exactly when advanced settings are
        // unavailable: available true gives hidden false.
        hidden = settingsDependencies.isAdvancedSettingsAvailable.reverse()
    }

    override val playbackSpeedsTabButton = button {
        // The label is rebuilt on every emission of playbackSpeedFactor, so it always shows the
        // current speed.
        text = settingsDependencies.playbackSpeedFactor.map { playbackSpeed ->
            if (dependencies.platform.isWeb(false)) {
                i18n.t(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_OPTION_LABEL, "speed" to toFormattedPlaybackSpeed(playbackSpeed))
            } else {
                i18n.t(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TAB_BUTTON_LABEL, "speed" to toFormattedPlaybackSpeed(playbackSpeed))
            }
        }
        imageResource = just(StateSelector(JasperImageResource.SETTINGS_PLAYBACK_SPEED_ICON))
        tintColor = just(StateSelector(JasperColors.gray))
        action = just(ViewModelAction { setActiveTab(JasperSettingsTab.PLAYBACK_SPEED) })
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON))
    }

    override val title = label {
        text = just(i18n.get(JasperKWordTranslation.SETTINGS_TITLE))
    }

    override val qualityLevelsTooltip = label {
        text = just(i18n.get(JasperKWordTranslation.SETTINGS_QUALITY_LEVELS_TITLE))
    }

    override val playbackSpeedsTooltip = label {
        text = just(i18n.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TITLE))
    }

    override val shareTabTooltip = label {
        text = just(i18n.get(JasperKWordTranslation.SETTINGS_SHARE_TITLE))
    }

    override val advancedSettingsTabTooltip = label {
        // Uses the same translation key as the advanced settings tab button's text.
        text = just(i18n.get(JasperKWordTranslation.SETTINGS_ADVANCED_SETTINGS_TAB_BUTTON_LABEL))
    }

    override val titleIcon = image(JasperImageResource.SETTINGS_BUTTON)

    /**
     * Unlike the advanced and playback speed panels, no hidden rule is assigned to this child
     * here.
     */
    override val qualityLevels: JasperQualityLevelsViewModelImpl = JasperQualityLevelsViewModelImpl(
        isCasting = settingsDependencies.isCasting,
        qualityLevels = settingsDependencies.qualityLevels,
        selectedQualityLevel = settingsDependencies.selectedQualityLevel,
        setQualityLevel = settingsDependencies.setQualityLevel,
        platform = settingsDependencies.platform,
        closeSettings = settingsDependencies.closeSettings,
        onUserInteraction = settingsDependencies.onUserInteraction,
        i18n = i18n
    )

    /**
     * The share child's button clicks are routed to this class's onShare instead of straight to
     * the provider.
     */
    override val share: JasperShareViewModelImpl = JasperShareViewModelImpl(
        shareUrl = settingsDependencies.shareUrl,
        embedUrl = settingsDependencies.embedUrl,
        i18n = i18n,
        socialMediaConfigurations = settingsDependencies.shareSocialMediaConfiguration,
        shareButtonClick = ::onShare,
        pause = settingsDependencies.pause,
        copyToClipboard = settingsDependencies.clipboardUseCase
    )

    override val advancedSettings: JasperAdvancedSettingsViewModelImpl = JasperAdvancedSettingsViewModelImpl(
        isAdvancedSettingsAvailable = settingsDependencies.isAdvancedSettingsAvailable,
        isDebugOverlayVisible = settingsDependencies.isDebugOverlayVisible,
        setDebugOverlayVisible = settingsDependencies.setDebugOverlayVisible,
        onUserInteraction = settingsDependencies.onUserInteraction,
        i18n = i18n
    ).apply {
        // The panel shows only when the sub-menu is open and the advanced tab is active, for
        // example open true with PLAYBACK_SPEED active gives hidden true.
        hidden = isSubMenuOpen.safeCombine(activeTab).map { (isSubMenuOpen, activeTab) ->
            !isSubMenuOpen || activeTab != JasperSettingsTab.ADVANCED_SETTINGS
        }
    }

    /**
     * Receives closeSubMenu so a speed choice can collapse the sub-menu, which in turn hides this
     * panel through the rule below.
     */
    override val playbackSpeeds = JasperPlaybackSpeedsViewModelImpl(
        speeds = settingsDependencies.speeds,
        isCasting = settingsDependencies.isCasting,
        playbackSpeedFactor = settingsDependencies.playbackSpeedFactor,
        platform = settingsDependencies.platform,
        setPlaybackSpeed = settingsDependencies.setPlaybackSpeed,
        closeSubMenu = closeSubMenu,
        i18N = i18n
    ).apply {
        // Same rule as the advanced panel but keyed on PLAYBACK_SPEED, so at most one of the two
        // panels is visible at a time.
        hidden = isSubMenuOpen.safeCombine(activeTab).map { (isSubMenuOpen, activeTab) ->
            !isSubMenuOpen || activeTab != JasperSettingsTab.PLAYBACK_SPEED
        }
    }

    /**
     * Exposes the caller's publisher unchanged, so the view and this class's hidden rules react to
     * the same sub-menu state.
     */
    override val isSubMenuOpen: Publisher<Boolean>
        get() = subMenuOpen

    /**
     * Repeats the close button's behaviour, closing settings and then reporting CLOSE_SETTINGS,
     * for the view model's own action.
     */
    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            dependencies.closeSettings()
            dependencies.onUserInteraction(JasperUserInteractionType.CLOSE_SETTINGS.toUserInteraction())
        }
    )

    /**
     * Turns the chosen share option and its URL into a user interaction through
     * UserInteractionFactory and hands it to the provider's onUserInteraction.
     */
    private fun onShare(
        shareOption: ShareOption,
        url: String
    ) {
        dependencies.onUserInteraction(UserInteractionFactory.shareOption(shareOption, url))
    }
}
