/*
 * Applies a slide animation to a fragment transaction, with no pop animations.
 */
package ca.zenvazo.jasper.common.utils

import androidx.fragment.app.FragmentTransaction

internal fun FragmentTransaction.setCustomSlideAnimation(animation: SlideAnimation): FragmentTransaction =
    setCustomAnimations(
        animation.slideIn,
        0,
        0,
        animation.slideOut
    )
