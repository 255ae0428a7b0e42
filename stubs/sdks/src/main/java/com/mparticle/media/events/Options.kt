// Stand-in for the audience platform's media extension (not served by the registry): the options
// of one media event.
package com.mparticle.media.events

class Options(
    var currentPlayheadPosition: Long? = null,
    var customAttributes: Map<String, String> = mapOf(),
)
