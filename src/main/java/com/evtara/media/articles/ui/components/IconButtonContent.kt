/*
 * Renders view-model image content as a plain Image with no tint or padding, resolving its painter
 * and passing its content description.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable

import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

@Composable
fun IconButtonContent(content: VMDImageContent) {
    Image(painterResource(content.image), content.contentDescription)
}
