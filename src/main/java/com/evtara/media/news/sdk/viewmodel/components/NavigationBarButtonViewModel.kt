/*
 * Button model for navigation bar slots, adding a style to the base button contract.
 */
package com.evtara.media.news.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ButtonViewModel

interface NavigationBarButtonViewModel : ButtonViewModel {
    val style: NavigationBarButtonStyle
}
