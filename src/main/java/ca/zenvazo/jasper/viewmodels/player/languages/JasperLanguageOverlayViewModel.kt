/*
 * Declares what a language overlay view binds to: its titles, a title icon, a close button, and
 * the audio and closed-caption track choices. Each choice is offered both as a list of option view
 * models for mobile and as a picker of raw tracks for web.
 */
package ca.zenvazo.jasper.viewmodels.player.languages

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackOptionViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.PickerViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface JasperLanguageOverlayViewModel : ViewModel {
    val audioTitle: LabelViewModel
    val overlayTitle: LabelViewModel

    val audioTracksMobile: ListViewModel<JasperPlaybackOptionViewModel>
    val audioTracksWeb: PickerViewModel<JasperPlayerTrack.Audio>
    val closedCaptionsTitle: LabelViewModel

    val closeButton: ButtonViewModel
    val titleIcon: ImageViewModel
    val textTracksMobile: ListViewModel<JasperPlaybackOptionViewModel>
    val textTracksWeb: PickerViewModel<JasperPlayerTrack.Text>
}
