/*
 * Casts a layer to a View, giving null when it isn't one.
 */
package ca.zenvazo.lib.vidi.player

import android.view.View

fun VideoPlayerLayer.toView(): View? = this as? View
