package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

// Label shown next to the switch for text content
private val renderTextContent: @Composable RowScope.(VMDTextContent) -> Unit = { content ->
    Text(text = content.text)
}

// Nothing is shown next to the switch when there is no content
private val renderNoContent: @Composable RowScope.(VMDNoContent) -> Unit = { }
