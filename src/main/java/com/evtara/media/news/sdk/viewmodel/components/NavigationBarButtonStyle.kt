/*
 * Visual styles a navigation bar button can take; only a default exists.
 */
package com.evtara.media.news.sdk.viewmodel.components

enum class NavigationBarButtonStyle {
    DEFAULT
}
