/*
 * View model for the tvOS extra-audio-track menu: a streamed title, a button, and a stream of
 * options that each carry their own selection action.
 */
package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperTvOSExtraAudioTracksMenuViewModel : ViewModel {
    val title: Publisher<String>
    val button: ButtonViewModel
    val options: Publisher<List<JasperExtraLanguageOptionTvOS>>
}
