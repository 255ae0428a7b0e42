/*
 * Connects the language view model's dependencies to the player. The track and selection
 * publishers come straight from the player. Each setter first records the choice in the user
 * settings use case and only then applies it to the player.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageViewModelDependenciesProvider
import org.reactivestreams.Publisher

class JasperLanguageViewModelDependenciesProviderImpl(
    private val player: JasperKorePlayer,
    private val userSettingsUseCase: JasperUserSettingsUseCase
) : JasperLanguageViewModelDependenciesProvider {
    override val playerTracks: Publisher<List<JasperPlayerTrack>> = player.playerTracks
    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio> = player.selectedAudioTrack
    override val setAudioTrack: (JasperPlayerTrack.Audio) -> Unit = this::internalSetAudioTrack

    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text> = player.selectedTextTrack
    override val setTextTrack: (JasperPlayerTrack.Text) -> Unit = this::internalSetTextTrack

    private fun internalSetTextTrack(textTrack: JasperPlayerTrack.Text) {
        // Closed captions are recorded as active only for a real subtitle: both none and a
        // forced-narratives track record them as off, so selecting forced narratives here never
        // turns captions on.
        userSettingsUseCase.setClosedCaptionsActive(
            textTrack != JasperPlayerTrack.Text.none &&
                    textTrack.subtitleType != JasperPlayerSubtitleType.FORCED_NARRATIVES
        )

        userSettingsUseCase.textLanguage = textTrack.language
        player.setTextTrack(textTrack)
    }

    private fun internalSetAudioTrack(audioTrack: JasperPlayerTrack.Audio) {
        // As in the text setter, the described-video flag and the language are saved before the
        // player switches tracks.
        userSettingsUseCase.describedVideoActive = audioTrack.isDescribedVideo
        userSettingsUseCase.audioLanguage = audioTrack.language
        player.setAudioTrack(audioTrack)
    }
}
