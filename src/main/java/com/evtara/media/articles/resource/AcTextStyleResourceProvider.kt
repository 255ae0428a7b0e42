/*
 * Supplies Compose TextStyles for AcTextStyleResource values to two style-lookup interfaces, and
 * both paths funnel into the private toTextStyle conversion. The VMD path returns null for
 * VMDNoTextStyleResource before casting. Any resource that is not an AcTextStyleResource also
 * yields null on either path.
 */
package com.evtara.media.articles.resource

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.dralanor.pilot.components.PilotTextStyleResource
import com.dralanor.pilot.components.ui.PilotTextStyleResourceProvider
import com.dralanor.trikot.viewmodels.declarative.configuration.VMDTextStyleProvider
import com.dralanor.trikot.viewmodels.declarative.properties.VMDNoTextStyleResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextStyleResource

class AcTextStyleResourceProvider : VMDTextStyleProvider, PilotTextStyleResourceProvider {
    @Composable
    override fun textStyleForResource(resource: VMDTextStyleResource): TextStyle? {
        return if (resource is VMDNoTextStyleResource) {
            null
        } else {
            (resource as? AcTextStyleResource)?.let { acTextStyleResource ->
                acTextStyleResource.toTextStyle()
            }
        }
    }

    @Composable
    override fun textStyleForResource(resource: PilotTextStyleResource): TextStyle? {
        return (resource as? AcTextStyleResource)?.let { acTextStyleResource ->
            acTextStyleResource.toTextStyle()
        }
    }

    /**
     * Only the font weight is set, so BOOKMARKS_LOCATION yields a bold style whose size, color and
     * family stay at TextStyle defaults; a new constant needs its own branch here to compile.
     */
    private fun AcTextStyleResource.toTextStyle(): TextStyle {
        return when (this) {
            AcTextStyleResource.BOOKMARKS_LOCATION -> {
                TextStyle(
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
