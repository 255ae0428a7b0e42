/*
 * Full-screen cast panel that shows an info overlay bound to a view model controller from the
 * shared bootstrap factory. The binding and the controller are built lazily on first use and kept
 * for the fragment's lifetime. onCreateView lets the base class create the view, binds the
 * overlay, and reports the current orientation. A close request notifies the optional listener and
 * then pops the activity's back stack. onDestroy releases the listener and the overlay binding
 * before the base class tears down.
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

class JasperCastInfoPanelFragment : BaseViewModelFragment(), JasperCastInfoNavigationDelegate {

    internal var panelDidCloseListener: PanelDidCloseListener? = null
    /**
     * Uses the fragment's layoutInflater when first read, so the inflater argument of onCreateView
     * is not used for it.
     */
    private val bindingLazy by lazy {
        inflateBinding()
    }
    private val viewModelControllerLazy by lazy {
        createViewModelController()
    }

    override val binding: JasperCastInfoPanelFragmentBinding
        get() = bindingLazy

    override val viewModelController: JasperCastInfoViewModelController
        get() = viewModelControllerLazy

    private fun inflateBinding() =
        JasperCastInfoPanelFragmentBinding.inflate(layoutInflater)

    /**
     * The result is cast to this controller type; a factory returning another type throws
     * ClassCastException.
     */
    private fun createViewModelController() = this.getViewModelController(
        JasperBootstrap.viewModelControllerFactory,
        JasperCastInfoViewModelController::class
    ) as JasperCastInfoViewModelController

    /**
     * Notification happens before popping. If the fragment is detached, the back stack call is
     * skipped through the null-safe chain.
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
        binding.infoOverlay.bind(viewModelController.viewModel, InfoOverlayStyle.FULLSCREEN, lifecycleOwnerWrapper = lifecycleOwnerWrapper)
        // Orientation is checked only here, from the configuration current at view creation.
        viewModelController.onOrientationChanged(isLandscape = (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE))
        return view
    }

    override fun onDestroy() {
        panelDidCloseListener = null
        binding.infoOverlay.unbind()
        super.onDestroy()
    }
}
