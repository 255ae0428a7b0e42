package com.evtara.media.um.resource

import com.dralanor.trikot.viewmodels.properties.Color

interface UmColorResourceProvider {
    fun getColor(colorResource: UMColorResource): Color
}
