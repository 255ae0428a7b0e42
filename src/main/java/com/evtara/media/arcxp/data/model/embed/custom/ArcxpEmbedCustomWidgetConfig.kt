/*
 * Wraps one required ArcxpCustomWidget; decoding fails when selectedWidget is absent, because the
 * property has no default.
 */
package com.evtara.media.arcxp.data.model.embed.custom

import com.evtara.media.arcxp.data.model.embed.ArcxpCustomWidget
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpEmbedCustomWidgetConfig(
    val selectedWidget: ArcxpCustomWidget
)
