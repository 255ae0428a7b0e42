package com.evtara.media.articles.viewmodel.shared

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * Content for an image with a label and a selection state.
 */
data class AcSelectableImageContent(
    val text: String,
    val image: VMDImageResource,
    val selected: Boolean,
    val contentDescription: String? = null,
    val valueDescription: String? = null
) : VMDContent
