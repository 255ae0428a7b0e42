package com.evtara.media.articles.factories

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * A widget embedded in an article's body; the app's AcBodyWidgetViewModelFactory builds it and
 * its AcBodyWidgetViewFactory draws it.
 */
interface AcBodyWidgetViewModel : VMDViewModel
