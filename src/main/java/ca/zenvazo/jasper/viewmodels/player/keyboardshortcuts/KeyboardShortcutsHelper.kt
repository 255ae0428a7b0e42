/*
 * Exposes a stream telling whether keyboard seeking should currently be blocked.
 */
package ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts

import org.reactivestreams.Publisher

interface KeyboardShortcutsHelper {
    val shouldPreventKeyboardSeeking: Publisher<Boolean>
}
