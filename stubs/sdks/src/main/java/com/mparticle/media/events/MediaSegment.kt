// Stand-in for the audience platform's media extension (not served by the registry): one content
// segment.
package com.mparticle.media.events

class MediaSegment(
    var title: String? = null,
    var index: Int = 0,
    var duration: Long? = null,
)
