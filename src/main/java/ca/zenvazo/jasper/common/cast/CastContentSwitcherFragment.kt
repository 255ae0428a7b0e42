/*
 * Shows the cast content-switcher overlay full screen, driven by a view-model controller taken
 * from the bootstrap factory. The view model calls back through the navigation delegate methods,
 * which forward to listeners set by the host. The view binding lives from onCreateView to
 * onDestroyView, where the overlay is bound and unbound, and the listeners are cleared in
 * onDestroy.
 */
package ca.zenvazo.jasper.common.cast

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.common.base.BaseViewModelFragment
import ca.zenvazo.jasper.common.ui.overlay.ContentSwitcherOverlayStyle
import ca.zenvazo.jasper.databinding.JasperCastContentSwitcherFragmentBinding
import ca.zenvazo.jasper.viewmodels.cast.JasperCastContentSwitcherViewModelController
import ca.zenvazo.jasper.viewmodels.cast.impl.JasperCastContentSwitcherNavigationDelegate

import com.dralanor.trikot.viewmodels.getViewModelController

internal class CastContentSwitcherFragment : BaseViewModelFragment(),
    JasperCastContentSwitcherNavigationDelegate {

    /**
     * Set by the host; called from close before the back stack is popped, and cleared in
     * onDestroy.
     */
    internal var panelDidCloseListener: PanelDidCloseListener? = null

    internal var handleNavigateToSubscriptionListener: HandleNavigateToSubscriptionListener? = null

    private var binding: JasperCastContentSwitcherFragmentBinding? = null
    /**
     * Lazy, so the controller is created on first use, in onCreateView, not when the fragment is
     * constructed.
     */
    private val viewModelControllerLazy: Lazy<JasperCastContentSwitcherViewModelController> = lazy {
        createViewModelController(this)
    }

    override fun close() {
        panelDidCloseListener?.panelDidClose()
        // Pops the top back-stack entry; does nothing when the fragment is not attached to an
        // activity.
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun handleNavigationToSubscription(contentId: String) {
        // Dropped silently when no listener is set.
        handleNavigateToSubscriptionListener?.handleNavigateToSubscription(contentId)
    }

    companion object {
        fun createViewModelController(reactiveFragment: CastContentSwitcherFragment) =
            reactiveFragment.getViewModelController(
                viewModelControllerFactory = JasperBootstrap.viewModelControllerFactory,
                clazz = JasperCastContentSwitcherViewModelController::class
            )
    }

    override fun getViewModelController() = viewModelControllerLazy.value

    /**
     * Throws outside the onCreateView to onDestroyView window, since binding is null there.
     */
    override fun getBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = JasperCastContentSwitcherFragmentBinding.inflate(inflater, container, false)
        // The overlay is bound after super returns, and super's view is returned unchanged.
        return super.onCreateView(inflater, container, savedInstanceState).also {

            getBinding().contentSwitcherOverlay.bind(
                viewModel = getViewModelController().viewModel,
                overlayStyle = ContentSwitcherOverlayStyle.FULLSCREEN,
                lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            )

            // Reports orientation once when the view is created; portrait or undefined orientation
            // counts as false.
            getViewModelController().onOrientationChanged(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    override fun onDestroy() {
        panelDidCloseListener = null
        handleNavigateToSubscriptionListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Must run before binding is set to null, because getBinding throws afterwards.
        getBinding().contentSwitcherOverlay.unbind()
        super.onDestroyView()
        binding = null
    }
}
