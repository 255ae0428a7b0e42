/*
 * Holds show metadata from configuration and splits it by subtype into Arc and Capi lists.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@OverrideSerializer
data class ShowsConfiguration(val showsMetadata: List<ShowMetadata> = listOf()) {
    /**
     * Not serialized; filled at construction from showsMetadata in its order, so decoded or copied
     * instances always get fresh lists.
     */
    @Transient
    val arcShowsMetadata: List<ShowMetadata.ArcShowMetadata> = showsMetadata
            .filterIsInstance(ShowMetadata.ArcShowMetadata::class.java)

    @Transient
    val capiShowsMetadata: List<ShowMetadata.CapiShowMetadata> = showsMetadata
            .filterIsInstance(ShowMetadata.CapiShowMetadata::class.java)
}
