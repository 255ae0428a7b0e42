package ca.zenvazo.jasper.common.ui

import android.view.KeyEvent

/**
 * True for the repeats of a held remote key: the TV player and its seek bar act once per press
 * (the seek bar runs its own repeat while the key is down).
 */
fun KeyEvent?.shouldPreventRepeatedActions(): Boolean = this != null && repeatCount > 0
