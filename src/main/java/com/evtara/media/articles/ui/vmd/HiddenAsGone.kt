/*
 * Emits the content only while the view model's observed isHidden state is false, so a hidden
 * model takes no layout space at all.
 */
package com.evtara.media.articles.ui.vmd

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

@Composable
fun HiddenAsGone(model: VMDViewModel, content: @Composable () -> Unit) {
    if (model.observeAsState(VMDViewModel::isHidden).readBooleanState()) return
    content()
}

private fun State<Boolean>.readBooleanState(): Boolean = this.value
