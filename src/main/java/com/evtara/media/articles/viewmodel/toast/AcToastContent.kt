/*
 * Bundles the image, message text and dismiss callback that one toast needs in order to be shown.
 */
package com.evtara.media.articles.viewmodel.toast

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

data class AcToastContent(
    val image: VMDImageViewModel,
    val message: VMDTextViewModel,
    val dismiss: () -> Unit,
)
