// Stand-in for the audience platform's media extension (not served by the registry): one ad break.
package com.mparticle.media.events

class MediaAdBreak(
    var id: String? = null,
    var title: String? = null,
    var duration: Long? = null,
)
