/*
 * Declares an overridable composable hook whose default body draws nothing, so subclasses must
 * supply the body widget's content.
 */
package com.evtara.media.articles.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.evtara.media.articles.factories.AcBodyWidgetViewModel

open class AcBodyWidgetViewFactory {

    @Composable
    open fun Widget(modifier: Modifier, model: AcBodyWidgetViewModel, spacing: Dp) {}
}
