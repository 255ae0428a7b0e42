/*
 * Enumerates image keys usable as both TrikotImageResource and VMDImageResource, for topical
 * cards, an arrow and an expand control.
 */
package com.evtara.media.news.sdk.resource

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

internal enum class ZenvaZoImageResources : TrikotImageResource, VMDImageResource {
    TOPICAL_CARD_DISMISS_BUTTON,
    TOPICAL_CARD_PLACEHOLDER,
    RIGHT_ARROW,
    EXPAND
}
