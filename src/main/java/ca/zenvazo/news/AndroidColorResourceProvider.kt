/*
 * Extends UmAndroidColorResourceProvider, handing it the context, and overrides only the in-app
 * color lookup.
 */
package ca.zenvazo.news

import android.content.Context
import com.evtara.media.um.common.UmAndroidColorResourceProvider
import com.evtara.media.um.resource.UMColorResource
import com.dralanor.trikot.viewmodels.properties.Color

class AndroidColorResourceProvider(private val context: Context) : UmAndroidColorResourceProvider(context) {
    /**
     * Returns Color.None for every UMColorResource passed in.
     */
    override fun getColorInApp(colorResource: UMColorResource): Color {
        return Color.None
    }
}
