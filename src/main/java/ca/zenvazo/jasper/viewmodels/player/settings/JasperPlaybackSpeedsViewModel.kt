package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * A Jasper targeted `PlaybackSpeedsViewModel`.
 *
 */
@JasperInternalAPI
interface JasperPlaybackSpeedsViewModel : ViewModel, JasperSettingsSubMenuViewModel {
    /**
     * An image visually representing the `PlaybackSpeedsViewModel`.
     */
    val titleIcon: ImageViewModel

    /**
     * A label containing the `PlaybackSpeedsViewModel`'s title.
     */
    val title: LabelViewModel

    /**
     * A list containing the available `PlaybackSpeed`.
     */
    val speedOptions: ListViewModel<JasperOptionListItemViewModel>

    /**
     * A label informing the user that the media does not support custom `Speed` changing.
     */
    val unavailableMessage: LabelViewModel

    /**
     * A publisher containing available speed options for the tv platform.
     */
    val speedOptionsTV: Publisher<JasperPlaybackSpeedOptionsTV>
}
