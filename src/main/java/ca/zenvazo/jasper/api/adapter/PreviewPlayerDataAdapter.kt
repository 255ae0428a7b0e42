/*
 * Declares how a preview player obtains a JasperContentPlaybackContext for one content id as a
 * single asynchronous Promise result.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.streams.reactive.promise.Promise

interface PreviewPlayerDataAdapter {
    fun getPlaybackContextById(getPlaybackContextByIdRequest: GetPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext>

    /**
     * None of the four fields has a default, so every request must name the content, both
     * languages and the destination.
     */
    data class GetPlaybackContextByIdRequest(
        val contentId: String,
        val uiLanguage: JasperUILanguage,
        val playbackLanguage: String,
        val destination: String
    )
}
