/*
 * Describes what the language overlay shows: titles and an icon, buttons to close it and to open
 * text-track styling, and two nested view models. One nested view model holds the audio and text
 * track lists, and the other drives the tvOS extra-audio menu.
 */
package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperLanguageOverlayViewModel : ViewModel {
    val audioTitle: LabelViewModel
    val trackListViewModel: JasperTrackListViewModel
    val tvosExtraAudioTracksMenuViewModel: JasperTvOSExtraAudioTracksMenuViewModel
    val textTrackTitle: LabelViewModel
    val overlayTitle: LabelViewModel
    val titleIcon: ImageViewModel
    val closeButton: ButtonViewModel
    val textTrackStylingButton: ButtonViewModel
}
