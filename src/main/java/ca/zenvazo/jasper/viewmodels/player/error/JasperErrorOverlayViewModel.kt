/*
 * Lists what an error overlay exposes to the view: a title, an icon and a message, a fixed set of
 * named buttons plus a published list of styled buttons and their container, a remote-control
 * action channel, and a text stream for Android TV accessibility.
 */
package ca.zenvazo.jasper.viewmodels.player.error

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperErrorOverlayViewModel : ViewModel {
    val title: LabelViewModel
    val icon: ImageViewModel
    val message: LabelViewModel
    val signInButton: ButtonViewModel
    val backButton: ButtonViewModel
    val closeButton: ButtonViewModel
    val airplayNativeButton: ButtonViewModel
    val fullscreenButton: ButtonViewModel
    val fullscreenButtonTooltip: LabelViewModel
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
    /**
     * Takes no arguments and returns nothing; the caller runs it to reload the player after an
     * error.
     */
    val reloadPlayerAfterError: () -> Unit

    // Button list container
    val buttonsList: Publisher<List<JasperStyledButtonViewModel>>

    // Buttons container
    val buttonsContainer: ViewModel

    // Android TV Accessibility
    val androidTvAccessibilityLabel: Publisher<String>
}
