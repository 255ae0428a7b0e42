/*
 * Full-screen cast panel that shows an episode overlay driven by a view model controller from the
 * shared bootstrap factory. The binding and the controller are created lazily on first access and
 * reused afterward. The view is created by the base class, and then the overlay is bound to the
 * controller's view model. When the view model asks to close, the fragment notifies an optional
 * listener and pops the activity's back stack. onDestroy unbinds the overlay and drops the
 * listener.
 */
package ca.zenvazo.jasper.common.cast

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.common.base.BaseViewModelFragment
import ca.zenvazo.jasper.common.ui.overlay.EpisodeOverlayStyle
import ca.zenvazo.jasper.databinding.JasperCastEpisodesSelectorFragmentBinding
import ca.zenvazo.jasper.viewmodels.cast.JasperCastEpisodeNavigationDelegate
import ca.zenvazo.jasper.viewmodels.cast.JasperCastEpisodesViewModelController
import com.dralanor.trikot.viewmodels.getViewModelController

class JasperCastEpisodesSelectorFragment : BaseViewModelFragment(), JasperCastEpisodeNavigationDelegate {

    internal var panelDidCloseListener: PanelDidCloseListener? = null
    /**
     * Inflated with the fragment's own layoutInflater on first access, not with the inflater
     * passed to onCreateView.
     */
    private val bindingLazy by lazy {
        inflateBinding()
    }
    private val viewModelControllerLazy by lazy {
        createViewModelController()
    }

    override val binding: JasperCastEpisodesSelectorFragmentBinding
        get() = bindingLazy

    override val viewModelController: JasperCastEpisodesViewModelController
        get() = viewModelControllerLazy

    private fun inflateBinding() =
        JasperCastEpisodesSelectorFragmentBinding.inflate(layoutInflater)

    /**
     * The cast assumes the factory returns this controller type for the requested class; any other
     * type throws ClassCastException.
     */
    private fun createViewModelController() = this.getViewModelController(
        JasperBootstrap.viewModelControllerFactory,
        JasperCastEpisodesViewModelController::class
    ) as JasperCastEpisodesViewModelController

    /**
     * The listener is told before the back stack is popped. With no attached activity, only the
     * listener runs.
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
        binding.episodeOverlay.bind(viewModelController.viewModel, EpisodeOverlayStyle.FULLSCREEN, lifecycleOwner = lifecycleOwnerWrapper)
        // Orientation is reported once, when the view is created, from the current resource
        // configuration.
        viewModelController.onOrientationChanged(isLandscape = (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE))
        return view
    }

    override fun onDestroy() {
        binding.episodeOverlay.unbind()
        // After destroy, a later close no longer reaches the old listener.
        panelDidCloseListener = null
        super.onDestroy()
    }
}
