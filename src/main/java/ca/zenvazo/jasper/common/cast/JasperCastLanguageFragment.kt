/*
 * Full-screen cast panel that shows a language overlay bound to a view model controller from the
 * shared bootstrap factory. The binding and the controller are each created lazily once and then
 * reused. After the base class creates the view, the overlay is bound with the fragment's
 * lifecycle owner wrapper. Closing notifies an optional listener and pops the activity's back
 * stack. onDestroy unbinds the overlay and clears the listener.
 */
package ca.zenvazo.jasper.common.cast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.common.base.BaseViewModelFragment
import ca.zenvazo.jasper.common.ui.overlay.LanguageOverlayStyle
import ca.zenvazo.jasper.databinding.JasperCastLanguageFragmentBinding
import ca.zenvazo.jasper.viewmodels.cast.JasperCastLanguageNavigationDelegate
import ca.zenvazo.jasper.viewmodels.cast.JasperCastLanguageViewModelController
import com.dralanor.trikot.viewmodels.getViewModelController

class JasperCastLanguageFragment : BaseViewModelFragment(), JasperCastLanguageNavigationDelegate {

    internal var panelDidCloseListener: PanelDidCloseListener? = null
    /**
     * Inflated from the fragment's layoutInflater on first access and reused for every later read.
     */
    private val bindingLazy by lazy {
        inflateBinding()
    }
    private val viewModelControllerLazy by lazy {
        createViewModelController()
    }

    override val binding: JasperCastLanguageFragmentBinding
        get() = bindingLazy

    override val viewModelController: JasperCastLanguageViewModelController
        get() = viewModelControllerLazy

    private fun inflateBinding() =
        JasperCastLanguageFragmentBinding.inflate(layoutInflater)

    /**
     * The cast fails with ClassCastException if the factory yields a different controller type.
     */
    private fun createViewModelController() = this.getViewModelController(
        JasperBootstrap.viewModelControllerFactory,
        JasperCastLanguageViewModelController::class
    ) as JasperCastLanguageViewModelController

    /**
     * The listener runs first. The pop happens only when an activity is attached.
     */
    override fun close() {
        panelDidCloseListener?.panelDidClose()
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Unlike the other cast panels, no orientation is reported to the controller here.
        binding.languageOverlay.bind(viewModelController.viewModel, LanguageOverlayStyle.FULLSCREEN, lifecycleOwnerWrapper = lifecycleOwnerWrapper)
        return view
    }

    override fun onDestroy() {
        binding.languageOverlay.unbind()
        panelDidCloseListener = null
        super.onDestroy()
    }
}
