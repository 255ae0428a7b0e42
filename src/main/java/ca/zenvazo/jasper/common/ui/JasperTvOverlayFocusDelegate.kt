/*
 * Lets the overlay container look up control button ids and the last focused switcher item.
 */
package ca.zenvazo.jasper.common.ui

import android.view.View

interface JasperTvOverlayFocusDelegate {
    val firstVisibleControlButtonViewId: Int
    val firstVisibleTopControlButtonViewId: Int
    val latestContentSwitcherFocusedView: View?
}
