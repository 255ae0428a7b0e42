/*
 * Declares the keyboard-shortcut view model: one ViewModelAction stream per supported key, twelve
 * in all, covering the arrow keys, escape, space, enter, four letter keys and the number keys. A
 * view runs the latest action from the matching stream when that key is pressed.
 */
package ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperKeyboardShortcutsViewModel {
    /**
     * Each key's action, run when the key is pressed.
     */
    val downArrowAction: Publisher<ViewModelAction>
    val upArrowAction: Publisher<ViewModelAction>
    val leftArrowAction: Publisher<ViewModelAction>
    val rightArrowAction: Publisher<ViewModelAction>
    val escapeKeyAction: Publisher<ViewModelAction>
    val spacebarAction: Publisher<ViewModelAction>
    val dKeyAction: Publisher<ViewModelAction>
    val fKeyAction: Publisher<ViewModelAction>
    val mKeyAction: Publisher<ViewModelAction>
    val cKeyAction: Publisher<ViewModelAction>
    val numKeyAction: Publisher<ViewModelAction>
    val enterAction: Publisher<ViewModelAction>
}
