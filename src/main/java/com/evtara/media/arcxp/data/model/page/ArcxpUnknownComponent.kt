package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.Serializable

/**
 * Deserialization fallback for unrecognized component types from the ARC XP API.
 */
@Serializable
public data class ArcxpUnknownComponent(
    override val sectionName: String? = null,
) : ArcxpPageLayoutComponent {
    /**
     * Always reports the fallback name; this class keeps no field for the payload's own type
     * value.
     */
    override val type: String = TYPE_NAME

    public companion object {
        public const val TYPE_NAME: String = "unknown"
    }
}
