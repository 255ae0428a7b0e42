package com.evtara.media.um.dialog

import com.dralanor.trikot.viewmodels.ViewModel

/**
 * A dialog: its title, its message, its buttons and an optional text field.
 */
interface DialogViewModel : ViewModel {
    val title: String
    val message: String
    val buttons: List<UmDialogButton>
    val input: DialogInput?
}
