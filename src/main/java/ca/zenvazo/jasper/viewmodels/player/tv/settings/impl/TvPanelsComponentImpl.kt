/*
 * Assembles the TV panels view model (audio, text track and playback speed panels) from the
 * player, user settings, the settings component and the language provider. A single language
 * overlay dependencies provider supplies track lists, current selections and setters. These are
 * combined with feature flags read from the player configuration and with the close actions, then
 * passed into `TvPanelsViewModelImpl`. `onFirstPresentation` later hooks the user's captions style
 * into the player, but only on Android TV.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings.impl

import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isPlaybackSpeedEnabled
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModelDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.impl.LanguageOverlayViewModelDependenciesProviderImpl
import ca.zenvazo.jasper.viewmodels.player.language.textTracks
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsComponent
import ca.zenvazo.jasper.viewmodels.player.settings.SettingsViewModelDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelsComponent
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelsViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe

internal class TvPanelsComponentImpl(
    i18n: I18N,
    private val player: JasperKorePlayer,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    settingsDependencies: SettingsViewModelDependenciesProvider,
    playbackLanguageProvider: JasperPlaybackLanguageProvider,
    settingsComponent: JasperSettingsComponent,
    closeAudioPanelAction: () -> Unit,
    closeTextTrackPanelAction: () -> Unit,
    closePlaybackSpeedPanelAction: () -> Unit,
    onUserInteraction: (JasperUserInteraction) -> Unit
) : JasperTvPanelsComponent {

    /**
     * This one provider is the shared source for tracks, selections, setters, UI language and
     * configuration. Audio and text panels therefore read the same state that their setters
     * change.
     */
    private val languageOverlayDependencies: JasperLanguageOverlayViewModelDependenciesProvider = LanguageOverlayViewModelDependenciesProviderImpl(
        player = player,
        userSettingsUseCase = userSettingsUseCase,
        onUserInteraction = onUserInteraction,
        playbackLanguageProvider = playbackLanguageProvider
    )

    /**
     * Audio and text lists both derive from the provider's `playerTracks`, so they follow the same
     * player track source.
     */
    private val audioTracks = languageOverlayDependencies.playerTracks.audioTracks()
    private val textTracks = languageOverlayDependencies.playerTracks.textTracks()
    /**
     * The TV speed options come from the settings component's view model, so that component must
     * already be built when this one is constructed.
     */
    private val playbackSpeeds = settingsComponent.viewModel.playbackSpeeds.speedOptionsTV
    /**
     * Read once at construction and wrapped in `just`, so the panel sees one fixed value and later
     * configuration changes do not reach it.
     */
    private val closedCaptionsEnabled = just(player.configuration.playerConfiguration?.closedCaptions.isEnabled)
    /**
     * A missing player configuration, or a missing flag, becomes false, which turns the speed
     * panel off.
     */
    private val playbackSpeedEnabled = just(player.configuration.playerConfiguration?.isPlaybackSpeedEnabled ?: false)

    /**
     * Close actions and `onUserInteraction` are passed through unchanged. The player method
     * references are bound to this specific player instance.
     */
    override val viewModel: JasperTvPanelsViewModel = TvPanelsViewModelImpl(
        platform = player.platformInformation.platform,
        i18n = i18n,
        userSettingsUseCase = userSettingsUseCase,
        contentMetadata = player.contentMetadata,
        audioTracks = audioTracks,
        textTracks = textTracks,
        playbackSpeeds = playbackSpeeds,
        initialPlaybackLanguage = languageOverlayDependencies.initialPlaybackLanguage,
        selectedAudioTrack = languageOverlayDependencies.selectedAudioTrack,
        extraAudioTracks = player.audioTracksOverride,
        updateContentWithExtraAudioTrack = player::updateContentWithExtraAudioTrack,
        updateContentOnAudioCodecChanged = player::updateContentOnAudioCodecChanged,
        setAudioTrack = languageOverlayDependencies.setAudioTrack,
        selectedTextTrack = languageOverlayDependencies.selectedTextTrack,
        setTextTrack = languageOverlayDependencies.setTextTrack,
        selectedPlaybackSpeed = settingsDependencies.playbackSpeedFactor,
        setPlaybackSpeed = settingsDependencies.setPlaybackSpeed,
        closeAudioPanelAction = closeAudioPanelAction,
        closeTextTrackPanelAction = closeTextTrackPanelAction,
        closePlaybackSpeedPanelAction = closePlaybackSpeedPanelAction,
        openTvCaptionsStyler = settingsDependencies.openTvCaptionsStyler,
        onUserInteraction = onUserInteraction,
        isTextTrackEnabled = closedCaptionsEnabled,
        isTextTrackAvailable = player.isTextTrackAvailable,
        isPlaybackSpeedEnabled = playbackSpeedEnabled,
        uiLanguage = languageOverlayDependencies.uiLanguage,
        configuration = languageOverlayDependencies.configuration
    )

    /**
     * The subscription is tied to the given manager. Cancelling the manager stops style updates
     * from reaching the player.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        // On Android TV the player follows the user's captions style setting
        if (player.platformInformation.platform === JasperPlatform.ANDROID_TV) {
            // Null configurations are dropped, so the player's current style is only replaced by
            // an actual value. Each non-null emission overwrites the previous style.
            userSettingsUseCase.tvClosedCaptionsStylePublisher.filterNotNull { it }.subscribe(cancellableManager) { configuration ->
                applyTvCaptionsStyle(player, configuration)
            }
        }
    }

    private companion object {
        /**
         * Takes the player as a parameter instead of capturing an instance. Each call assigns the
         * whole configuration to the player's `tvClosedCaptionsStyle` property.
         */
        val applyTvCaptionsStyle: (JasperKorePlayer, JasperTvCaptionsStyleConfiguration) -> Unit = { player, configuration ->
            player.tvClosedCaptionsStyle = configuration
        }
    }
}
