/*
 * Describes what a content switcher overlay exposes: a title, a current season label and its
 * container, the content list, a season overlay and a close button. It also exposes open and close
 * actions, an animation flag, and streams for the current item's index and its TV alignment.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperContentSwitcherOverlayViewModel : ViewModel {
    val title: LabelViewModel
    val currentSeasonLabel: LabelViewModel
    val contentList: ListViewModel<JasperContentSwitcherListItemViewModel>
    val currentSeasonLabelContainer: ViewModel
    val seasonOverlayViewModel: JasperSeasonOverlayViewModel
    val closeButton: ButtonViewModel
    val openOverlayAction: () -> Unit
    val closeOverlayAction: () -> Unit
    val shouldDisableAnimations: Boolean
    val currentContentIndex: Publisher<Int>
    val tvListItemAlignment: Publisher<JasperTvContentSwitcherSelectedItemAlignment>
    /**
     * A mutable var, so a delegate can be attached after the view model is created.
     */
    var contentSwitcherOverlayNavigationDelegate: JasperContentSwitcherOverlayNavigationDelegate?
}
