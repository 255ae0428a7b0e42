/*
 * Declares the view model contract for the up-next overlay. It covers the upcoming content's
 * thumbnail, title and subtitle, and a remaining-time progress. It also includes play, close,
 * sign-in and reject buttons, and a card container. Implementations supply each piece as a child
 * view model for the views to bind.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.viewmodels.base.JasperTvUpNextOverlayRemoteAction
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.player.upnext.progress.ProgressViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

public interface UpNextOverlayViewModel: ViewModel {
    public val thumbnailImage: ImageViewModel
    public val contentTitleLabel: LabelViewModel
    public val contentSubtitleLabel: LabelViewModel
    public val remainingTimeProgress: ProgressViewModel
    public val tvRejectButton: ButtonViewModel
    public val tvRejectButtonTooltip: LabelViewModel
    /**
     * Exposes the overlay's remote-control actions as a typed TV action, separate from its
     * buttons.
     */
    public val remoteAction: JasperViewModelTvAction<JasperTvUpNextOverlayRemoteAction>
    public val closeButton: ButtonViewModel
    public val playButton: ButtonViewModel
    public val playingInLabel: LabelViewModel
    public val cardContainer: JasperUpNextCardContainerViewModel
    public val signInButton: ButtonViewModel
    public val tvosRejectButton: ButtonViewModel
    /**
     * Unlike the tvOS reject button, this uses its own type rather than ButtonViewModel.
     */
    public val tvosAcceptButton: JasperUpNextTvosButton
}
