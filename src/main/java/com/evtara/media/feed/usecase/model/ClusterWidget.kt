/*
 * Holds a cluster widget's optional id and string properties, either of which may be null.
 */
package com.evtara.media.feed.usecase.model

data class ClusterWidget(
    val info: Info? = null,
    val properties: Map<String, String>? = emptyMap(),
) {
    data class Info(
        val id: String? = null,
    )
}
