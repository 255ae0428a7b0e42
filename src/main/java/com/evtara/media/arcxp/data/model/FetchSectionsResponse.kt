/*
 * Serializable holder for fetched section items; mergedResponse has no default, so decoding fails
 * when it is absent.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FetchSectionsResponse(val mergedResponse: List<ArcxpCollectionItem>)
