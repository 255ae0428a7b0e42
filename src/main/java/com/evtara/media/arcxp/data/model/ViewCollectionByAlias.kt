/*
 * Serializable holder for collection items; a missing data field decodes to an empty list through
 * its default.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ViewCollectionByAlias(val data: List<ArcxpCollectionItem> = emptyList())
