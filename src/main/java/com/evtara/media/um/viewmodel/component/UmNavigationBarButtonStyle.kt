/*
 * Chooses between a default navigation bar button style and a language toggle style.
 */
package com.evtara.media.um.viewmodel.component

enum class UmNavigationBarButtonStyle {
    DEFAULT,
    LANGUAGE_TOGGLE
}
