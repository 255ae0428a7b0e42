/*
 * Shows the cast language overlay full screen, driven by a view-model controller taken from the
 * bootstrap factory. Closing from the view model notifies the host listener and pops the
 * activity's back stack. The binding is held between onCreateView and onDestroyView, where the
 * overlay is bound and unbound, and the listener is cleared in onDestroy.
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

internal class CastLanguageFragment : BaseViewModelFragment(),
    JasperCastLanguageNavigationDelegate {

    internal var panelDidCloseListener: PanelDidCloseListener? = null

    override fun close() {
        // The listener runs before the back stack is popped; it is skipped when none is set.
        panelDidCloseListener?.panelDidClose()
        activity?.supportFragmentManager?.popBackStack()
    }

    private var binding: JasperCastLanguageFragmentBinding? = null
    /**
     * Lazy, so the controller is created when onCreateView first needs it.
     */
    private val viewModelControllerLazy: Lazy<JasperCastLanguageViewModelController> = lazy {
        createViewModelController(this)
    }

    companion object {
        fun createViewModelController(reactiveFragment: CastLanguageFragment) =
            reactiveFragment.getViewModelController(
                viewModelControllerFactory = JasperBootstrap.viewModelControllerFactory,
                clazz = JasperCastLanguageViewModelController::class
            )
    }

    override fun getViewModelController() = viewModelControllerLazy.value

    /**
     * Throws when used outside the view's lifetime, because binding is null then.
     */
    override fun getBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = JasperCastLanguageFragmentBinding.inflate(inflater, container, false)
        // Unlike the other cast panels, no orientation is reported here.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            getBinding().languageOverlay.bind(
                viewModel = getViewModelController().viewModel,
                overlayStyle = LanguageOverlayStyle.FULLSCREEN,
                lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            )
        }
    }

    override fun onDestroy() {
        panelDidCloseListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Runs while binding is still set, since it is cleared after super.onDestroyView.
        getBinding().languageOverlay.unbind()
        super.onDestroyView()
        binding = null
    }
}
