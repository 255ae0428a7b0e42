/*
 * Pushes TV accessibility hints from a view model publisher onto a view and sets custom roles.
 * observeAndroidTvAccessibilityHint subscribes for the lifecycle owner's lifetime and passes each
 * emitted hint to applyAccessibilityHint, which routes it by platform. Devices where isFireTv
 * holds get the prefixed hint on the mutable delegate, and other TV devices get it as the click
 * action label unless they keep the default hint. setAccessibilityRole is separate and works by
 * replacing the view's accessibility delegate.
 */
package ca.zenvazo.jasper.common.utils

import android.view.View

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand

import ca.zenvazo.jasper.common.ui.AndroidTvDpadAccessibilityHelper
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

import org.reactivestreams.Publisher

private fun applyAccessibilityHint(
    view: View,
    delegate: JasperMutableAccessibilityDelegate?,
    helper: AndroidTvDpadAccessibilityHelper?,
    command: AccessibilityViewCommand?,
    hint: JasperAndroidTvViewModelAccessibilityHint
) {
    // Inside this block, hint, announceHintChanges and customHintsChangeAnnouncement resolve to
    // members of the inner accessibilityHint, not the wrapper.
    with(hint.accessibilityHint) {
        when {
            view.context.isFireTv() -> delegate?.updateFireTvRemoteHint(hint.fireTvPrefix + this.hint)
            !hint.shouldUseDefaultHintOnVanillaAndroidTv -> {
                if (helper != null) {
                    helper.setOnClickActionHint(this.hint)
                } else {
                    // Without a dpad helper, the click action label is replaced directly on the
                    // view, and command may be null.
                    ViewCompat.replaceAccessibilityAction(
                        view,
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                        this.hint,
                        command
                    )
                }
            }
        }
        // Runs on every platform, even when the default hint is kept; a custom announcement takes
        // precedence over the hint text.
        if (announceHintChanges && view.isAccessibilityFocused) {
            view.announceForAccessibility(customHintsChangeAnnouncement ?: this.hint)
        }
    }
}

internal fun View.observeAndroidTvAccessibilityHint(
    androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    accessibilityDelegate: JasperMutableAccessibilityDelegate?,
    dpadAccessibilityHelper: AndroidTvDpadAccessibilityHelper? = null,
    customCommand: AccessibilityViewCommand? = null
) {
    androidTvAccessibilityHint.observe(lifecycleOwnerWrapper.lifecycleOwner) {
        applyAccessibilityHint(this, accessibilityDelegate, dpadAccessibilityHelper, customCommand, it)
    }
}

/**
 * Replaces any delegate set earlier on the view; the same role string goes into both
 * roleDescription and className.
 */
internal fun View.setAccessibilityRole(role: String) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.roleDescription = role
                info.className = role
            }
        }
    )
}
