/*
 * Modifier node that writes its alignment into a child's GridParentData, which the parent layout
 * then receives.
 */
package com.taldafen.compose.grid

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ParentDataModifierNode
import androidx.compose.ui.unit.Density

internal class GridAlignmentNode(alignment: Alignment) : Modifier.Node(), ParentDataModifierNode {
    /**
     * Mutable so that GridAlignmentElement.update can change it on a reused node.
     */
    var alignment: Alignment = alignment

    override fun Density.modifyParentData(parentData: Any?): Any {
        // Reuses GridParentData from earlier modifiers so values already set on it are kept. Null
        // or any other input is replaced by a new instance.
        return (parentData as? GridParentData ?: GridParentData()).apply {
            this.alignment = this@GridAlignmentNode.alignment
        }
    }
}
