/*
 * Holds show page settings: a cap on horizontal video list items, 15 unless overridden.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class ShowPageConfiguration(
    val horizontalVideoListMaxCount: Int = 15
) {
    companion object
}
