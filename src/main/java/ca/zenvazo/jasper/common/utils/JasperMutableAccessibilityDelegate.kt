/*
 * Holds optional accessibility overrides that are applied to a view's node info each time the node
 * is initialized. The update methods return the delegate itself so calls can chain. Any field left
 * null keeps the value the base delegate produced.
 */
package ca.zenvazo.jasper.common.utils

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat

open class JasperMutableAccessibilityDelegate : AccessibilityDelegateCompat() {
    private var roleDescription: String? = null
    private var fireTvRemoteHint: String? = null
    private var className: String? = null
    private var selected: Boolean? = null
    private var collectionItemInfo: CollectionItemInfoCompat? = null

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // A role also sets className to the same string; an explicit className applied at the end
        // of this method overrides it.
        roleDescription?.let { info.apply {
            roleDescription = it
            className = it
        } }
        selected?.let { info.isSelected = it }
        // Written into the node's extras under a fixed key instead of a node property.
        fireTvRemoteHint?.let { info.extras.putString("com.amazon.accessibility.usageHint.remote", fireTvRemoteHint) }
        collectionItemInfo?.run {
            // A new item info is built from the stored one's values on every call instead of
            // reusing the stored instance.
            info.setCollectionItemInfo(CollectionItemInfoCompat.obtain(rowIndex, rowSpan, columnIndex, columnSpan, isHeading, isSelected))
        }
        className?.let { info.className = it }
    }

    fun updateCollectionItemInfo(collectionItemInfo: CollectionItemInfoCompat) = apply {
        this.collectionItemInfo = collectionItemInfo
    }

    fun updateRole(role: String) = apply {
        this.roleDescription = role
    }

    fun updateFireTvRemoteHint(hint: String) = apply {
        this.fireTvRemoteHint = hint
    }

    fun updateClassName(className: String) = apply {
        this.className = className
    }

    fun setButtonClassName() = apply {
        this.className = Button::class.java.name
    }

    fun setIsSelected(value: Boolean) = apply {
        this.selected = value
    }

    companion object
}
