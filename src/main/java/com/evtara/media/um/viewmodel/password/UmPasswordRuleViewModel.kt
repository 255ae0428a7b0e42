package com.evtara.media.um.viewmodel.password

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * One rule a new password must follow, with an icon telling whether it does.
 */
interface UmPasswordRuleViewModel : ListItemViewModel {
    val icon: ImageViewModel
    val title: LabelViewModel
}
