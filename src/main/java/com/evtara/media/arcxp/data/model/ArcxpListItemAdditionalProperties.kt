package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

/**
 * Nothing reads a list item's additional properties yet; the key is kept so items decode whole.
 */
@Serializable
class ArcxpListItemAdditionalProperties
