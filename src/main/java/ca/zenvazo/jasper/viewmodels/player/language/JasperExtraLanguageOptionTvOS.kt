/*
 * One tvOS extra-language menu option: its label, selected flag, optional extra audio track and
 * the callback run when chosen.
 */
package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack

@JasperInternalAPI
data class JasperExtraLanguageOptionTvOS(
    val label: String,
    val isSelected: Boolean,
    val track: JasperPlayerTrack.ExtraAudio?,
    val action: () -> Unit
)
