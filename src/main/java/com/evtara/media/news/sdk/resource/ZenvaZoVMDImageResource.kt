/*
 * The RIGHT_ARROW and EXPAND images, usable wherever a VMDImageResource is expected.
 */
package com.evtara.media.news.sdk.resource

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

enum class ZenvaZoVMDImageResource: VMDImageResource {
    RIGHT_ARROW, EXPAND
}
