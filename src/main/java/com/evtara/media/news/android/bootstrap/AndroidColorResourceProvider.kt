/*
 * Extends the UM Android color provider without supplying any in-app colors.
 */
package com.evtara.media.news.android.bootstrap

import android.content.Context

import com.evtara.media.um.common.UmAndroidColorResourceProvider
import com.evtara.media.um.resource.UMColorResource
import com.dralanor.trikot.viewmodels.properties.Color

class AndroidColorResourceProvider(context: Context) : UmAndroidColorResourceProvider(context) {
    /**
     * The when has only an else branch, so every resource maps to Color.None.
     */
    override fun getColorInApp(colorResource: UMColorResource): Color = when(colorResource) {
        else -> Color.None
    }
}
