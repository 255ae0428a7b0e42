/*
 * Wraps an optional body widget view model with a caller-supplied identifier, as the widget entry
 * among an article's body contents. The content may be null.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

internal class AcWidgetBodyContentViewModelImpl(
    override val content: AcBodyWidgetViewModel?,
    override val identifier: String,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.WidgetContent
