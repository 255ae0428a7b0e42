/*
 * Presents a DialogViewData through the DialogViewModel interface on top of a mutable view model,
 * reading each property from the data once at construction.
 */
package com.evtara.media.um.dialog

import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class DialogViewModelImpl(
    dialogViewData: DialogViewData
) : MutableViewModel(), DialogViewModel {
    override val title: String = dialogViewData.title
    override val message: String = dialogViewData.message
    override val buttons: List<UmDialogButton> = dialogViewData.buttons
    override val input: DialogInput? = dialogViewData.input
}
