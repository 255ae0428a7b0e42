/*
 * Holds a default local section id and a list of local regions, both with default values, so the
 * generated serializer accepts input that omits either field.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class LocalConfiguration(
    val defaultLocalSectionId: String = "",
    val list: List<LocalRegion> = listOf()
)
