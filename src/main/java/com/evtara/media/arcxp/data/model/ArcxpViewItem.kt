package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

/**
 * A story as the view API gives it: the story under "data".
 */
@Serializable
data class ArcxpViewItem(val data: ArcxpItem)
