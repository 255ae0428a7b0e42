package com.evtara.media.um.bdu.components

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * One TV provider in the providers grid: its logo, or its name when the logo can't be shown.
 */
interface ProviderListItemViewModel : ListItemViewModel {
    val image: ImageViewModel
    val name: LabelViewModel
}
