/*
 * Update-prompt data decoded from config; isActive decides whether to show it for the running app
 * version.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer

import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class ApplicationUpdateData(
    val versionName: String = "",
    val title: String = "",
    val message: String = ""
) {
    /**
     * Only versionName is compared; title and message never affect the result.
     */
    fun isActive(currentVersion: String) = versionName.isNewerThan(currentVersion)
}
