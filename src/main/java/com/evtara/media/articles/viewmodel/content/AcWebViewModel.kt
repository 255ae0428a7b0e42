/*
 * Describes HTML to render, an optional MIME type and base URL, and a suspending
 * location-permission callback that returns a Boolean.
 */
package com.evtara.media.articles.viewmodel.content

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcWebViewModel : VMDViewModel {
    val html: String
    val mimeType: String?
    val baseUrl: String?

    val onLocationPermissionRequest: suspend () -> Boolean
}
