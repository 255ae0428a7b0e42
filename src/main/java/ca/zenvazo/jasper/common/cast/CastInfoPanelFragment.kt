/*
 * Shows the cast info overlay full screen, driven by a view-model controller taken from the
 * bootstrap factory. The view model calls close through the navigation delegate, which notifies
 * the host listener and pops the back stack. The binding exists only between onCreateView and
 * onDestroyView, where the overlay is bound and unbound.
 */
package ca.zenvazo.jasper.common.cast

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.common.base.BaseViewModelFragment
import ca.zenvazo.jasper.common.ui.overlay.InfoOverlayStyle
import ca.zenvazo.jasper.databinding.JasperCastInfoPanelFragmentBinding
import ca.zenvazo.jasper.viewmodels.cast.JasperCastInfoNavigationDelegate
import ca.zenvazo.jasper.viewmodels.cast.JasperCastInfoViewModelController

import com.dralanor.trikot.viewmodels.getViewModelController

internal class CastInfoPanelFragment : BaseViewModelFragment(), JasperCastInfoNavigationDelegate {

    internal var panelDidCloseListener: PanelDidCloseListener? = null

    private var binding: JasperCastInfoPanelFragmentBinding? = null
    /**
     * Created on first access, which is during onCreateView.
     */
    private val viewModelControllerLazy: Lazy<JasperCastInfoViewModelController> = lazy {
        createViewModelController(this)
    }

    override fun close() {
        panelDidCloseListener?.panelDidClose()
        // Nothing is popped if the fragment is detached.
        activity?.supportFragmentManager?.popBackStack()
    }

    companion object {
        fun createViewModelController(reactiveFragment: CastInfoPanelFragment) =
            reactiveFragment.getViewModelController(
                viewModelControllerFactory = JasperBootstrap.viewModelControllerFactory,
                clazz = JasperCastInfoViewModelController::class
            )
    }

    override fun getViewModelController() = viewModelControllerLazy.value

    /**
     * Throws when called before onCreateView or after onDestroyView.
     */
    override fun getBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = JasperCastInfoPanelFragmentBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState).also {

            getBinding().infoOverlay.bind(
                viewModel = getViewModelController().viewModel,
                overlayStyle = InfoOverlayStyle.FULLSCREEN,
                lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            )

            // True only for landscape, and reported only at view creation.
            getViewModelController().onOrientationChanged(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    override fun onDestroy() {
        // Cleared so that the host is no longer referenced after destruction.
        panelDidCloseListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Unbind first; getBinding fails once binding is cleared below.
        getBinding().infoOverlay.unbind()
        super.onDestroyView()
        binding = null
    }
}
