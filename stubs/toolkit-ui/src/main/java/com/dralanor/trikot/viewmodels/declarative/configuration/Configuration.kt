// Stand-in for the toolkit's declarative resource configuration: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.configuration

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextStyleResource

/** Maps image keys to drawable ids. */
interface VMDImageProvider {
    fun resourceIdForResource(resource: VMDImageResource, context: Context): Int?
}

/** Maps text style keys to styles. */
interface VMDTextStyleProvider {
    @Composable
    fun textStyleForResource(resource: VMDTextStyleResource): TextStyle?
}

/** The providers the declarative views use. */
class VMDImageProviderConfiguration(
    val imageProvider: VMDImageProvider? = null,
    val textStyleProvider: VMDTextStyleProvider? = null,
) {
    companion object {
        /** Whether drawables that Compose cannot paint by itself (shapes, layer lists...) are drawn through Android. */
        var painterResourceLegacyDrawableSupport: Boolean = false
            private set

        fun setPainterResourceLegacyDrawableSupport(enabled: Boolean) {
            painterResourceLegacyDrawableSupport = enabled
        }
    }
}

object TrikotViewModelDeclarative {
    var configuration = VMDImageProviderConfiguration()
        private set

    fun initialize(imageProvider: VMDImageProvider, textStyleProvider: VMDTextStyleProvider? = null) {
        configuration = VMDImageProviderConfiguration(imageProvider, textStyleProvider)
    }
}
