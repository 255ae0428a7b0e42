package com.taldafen.compose.grid

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.ParentDataModifierNode
import androidx.compose.ui.unit.Density

internal data class GridSpanElement(val span: () -> Int) : ModifierNodeElement<GridSpanNode>() {
    override fun create(): GridSpanNode = GridSpanNode(span)

    override fun update(node: GridSpanNode) {
        node.span = span
    }
}

internal class GridSpanNode(var span: () -> Int) : Modifier.Node(), ParentDataModifierNode {
    override fun Density.modifyParentData(parentData: Any?): Any {
        return (parentData as? GridParentData ?: GridParentData()).apply {
            this.span = this@GridSpanNode.span
        }
    }
}
