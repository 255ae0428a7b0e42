package com.evtara.media.articles.common

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * A screen of the articles drawn with Compose: it shows its controller's view model with
 * [Content] and is its controller's navigation delegate while it lives.
 */
abstract class AcBaseComposeActivity<VMC : VMDViewModelController<VM, ND>, VM : VMDViewModel, ND : VMDNavigationDelegate> :
    FragmentActivity() {
    abstract val viewModelController: VMC

    /**
     * The view model this screen shows.
     */
    val viewModel: VM
        get() = viewModelController.viewModel

    @Composable
    abstract fun Content(model: VM)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        viewModelController.navigationDelegate = this as? ND
        setContent(content = composeContent(this))
    }

    override fun onDestroy() {
        // A new screen (after a configuration change) takes the controller over.
        if (viewModelController.navigationDelegate === this) viewModelController.navigationDelegate = null
        super.onDestroy()
    }
}
