/*
 * Compose modifier element that builds a GridAlignmentNode or updates one that already exists with
 * a single alignment. Compose keeps the existing node when a new element compares equal, so
 * equality and hash depend only on the alignment.
 */
package com.taldafen.compose.grid

import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ModifierNodeElement

internal class GridAlignmentElement(val alignment: Alignment) : ModifierNodeElement<GridAlignmentNode>() {
    override fun create(): GridAlignmentNode {
        return GridAlignmentNode(this.alignment)
    }

    /**
     * Changes the retained node in place instead of building a new one.
     */
    override fun update(node: GridAlignmentNode) {
        node.alignment = this.alignment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (other !is GridAlignmentElement) {
            return false
        }
        return this.alignment == other.alignment
    }

    override fun hashCode(): Int {
        return this.alignment.hashCode()
    }
}
