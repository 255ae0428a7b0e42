// Stand-in for the audience platform's media extension (not served by the registry): one ad.
package com.mparticle.media.events

class MediaAd(
    var title: String? = null,
    var id: String? = null,
    var advertiser: String? = null,
    var campaign: String? = null,
    var creative: String? = null,
    var placement: String? = null,
    var position: Int? = null,
    var siteId: String? = null,
    var duration: Long? = null,
)
