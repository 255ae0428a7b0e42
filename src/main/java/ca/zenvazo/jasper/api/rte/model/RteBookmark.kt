/*
 * Serializable bookmark whose start offset is null when the field is absent.
 */
package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.Serializable

@Serializable
class RteBookmark(val startOffset: Int? = null)
