/*
 * Extends the seek bar contract for TV with its own progress stream and a tooltip that adds rewind
 * and fast-forward icons. It also adds accessibility labels, hints, a role and announcements for
 * Android TV and web TV, actions for remote key up and key down, and a focus state. Containers
 * report focus changes through onContainerFocusChanged, and startMonitoring receives the player
 * cancellable manager.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperTvSeekBarViewModel : JasperSeekBarViewModel {
    val tvProgress: Publisher<Long>
    val tvSeekBarTooltip: JasperTvSeekBarTooltipViewModel

    val androidTvAccessibilityLabel: Publisher<String>
    val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
    val webTvAccessibilityRole: Publisher<String>
    val androidTvShouldSetSeekbarAsButtonClass: Publisher<Boolean>
    val accessibilityAnnouncementPublisher: Publisher<String>

    /**
     * Both key actions carry JasperTvGenericRemoteAction, the same type that
     * TvOverlaySecretHandler.acknowledgeAction takes.
     */
    val keyUpRemoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
    val keyDownRemoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>

    val focusState: Publisher<JasperTvSeekbarFocusState>

    fun onContainerFocusChanged(isFocused: Boolean)
    fun startMonitoring(playerCancellableManager: CancellableManager)
}
