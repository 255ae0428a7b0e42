/*
 * Controls which side panel the cast overlay shows. The current panel is held in a behavior
 * subject that starts at an always-hidden placeholder view model and is reset to it. Each open
 * call toggles its own panel: if the subject already holds that panel's view model type, it
 * returns to the placeholder. Otherwise the factory builds a new controller, publishes its view
 * model and attaches a close-handling navigation delegate. The delegates, close and
 * closeOpenedPanel all reset to the placeholder, and opening a different panel replaces the one
 * shown.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.viewmodels.JasperViewModelControllerFactory
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.cast.BaseCastViewModelImpl
import ca.zenvazo.jasper.viewmodels.cast.JasperCastInfoNavigationDelegate
import ca.zenvazo.jasper.viewmodels.cast.JasperCastLanguageNavigationDelegate
import ca.zenvazo.jasper.viewmodels.cast.JasperCastOverlayViewModel
import ca.zenvazo.jasper.viewmodels.cast.impl.JasperCastContentSwitcherNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.CastViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperCastOverlayComponent
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class CastOverlayComponentImpl(
    castViewModelFactory: CastViewModelFactory,
    private val viewModelControllerFactory: JasperViewModelControllerFactory,
    private val navigateToSubscription: (contentId: String) -> Unit
) : JasperCastOverlayComponent, BaseCastViewModelImpl.Delegate {
    override val viewModel: JasperCastOverlayViewModel get() = castOverlayViewModel

    /**
     * This placeholder is emitted whenever no panel is open, and the same instance is reused each
     * time.
     */
    private val hiddenViewModel = MutableViewModel().also { it.hidden = true.just() }
    private val presentedPanelSubject: BehaviorSubject<ViewModel> =
        Publishers.behaviorSubject(hiddenViewModel)

    /**
     * Keeps the open panel's controller referenced, and is set to null when its open call toggles
     * the panel closed.
     */
    private var currentController: JasperBaseViewModelController<*, *>? = null
    /**
     * This is created with this as delegate while construction is still running, so properties
     * declared below it are not yet initialised at that point.
     */
    private val castOverlayViewModel = castViewModelFactory.createCastOverlayViewModel(this)

    override val presentedPanel: Publisher<ViewModel> = presentedPanelSubject

    /**
     * The panel delegates only reset the subject and leave currentController unchanged.
     */
    private val contentSwitcherNavigationDelegate = object : JasperCastContentSwitcherNavigationDelegate {
        override fun close() { presentedPanelSubject.value = hiddenViewModel }
        override fun handleNavigationToSubscription(contentId: String) = navigateToSubscription(contentId)
    }

    private val infoNavigationDelegate = object : JasperCastInfoNavigationDelegate {
        override fun close() { presentedPanelSubject.value = hiddenViewModel }
    }

    private val languageNavigationDelegate = object : JasperCastLanguageNavigationDelegate {
        override fun close() { presentedPanelSubject.value = hiddenViewModel }
    }

    override fun close() {
        presentedPanelSubject.value = hiddenViewModel
    }

    override fun closeOpenedPanel() {
        presentedPanelSubject.value = hiddenViewModel
    }

    override fun openContentSwitcher() {
        // The type check decides the toggle. For example, with the content switcher shown,
        // openContentSwitcher hides it and clears the controller, but with the info panel shown it
        // replaces info with a new switcher.
        currentController = if (presentedPanelSubject.value is JasperContentSwitcherOverlayViewModel) {
            presentedPanelSubject.value = hiddenViewModel
            null
        } else {
            viewModelControllerFactory.createCastContentSwitcher().also {
                // The view model is published before navigationDelegate is assigned, so
                // subscribers can see the panel before its close handling is attached.
                presentedPanelSubject.value = it.viewModel
                it.navigationDelegate = contentSwitcherNavigationDelegate
            }
        }
    }

    override fun openInfoPanel() {
        currentController = if (presentedPanelSubject.value is JasperInfoOverlayViewModel) {
            presentedPanelSubject.value = hiddenViewModel
            null
        } else {
            viewModelControllerFactory.createCastInfoPanel().also {
                presentedPanelSubject.value = it.viewModel
                it.navigationDelegate = infoNavigationDelegate
            }
        }
    }

    override fun openLanguagePanel() {
        currentController = if (presentedPanelSubject.value is JasperLanguageOverlayViewModel) {
            presentedPanelSubject.value = hiddenViewModel
            null
        } else {
            viewModelControllerFactory.createCastLanguagePanel().also {
                presentedPanelSubject.value = it.viewModel
                it.navigationDelegate = languageNavigationDelegate
            }
        }
    }
}
