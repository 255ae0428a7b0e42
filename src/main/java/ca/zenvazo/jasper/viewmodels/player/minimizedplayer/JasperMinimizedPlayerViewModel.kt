/*
 * Describes the minimized player's view model: fixed labels and buttons for title, volume, restart
 * and AirPlay, plus streams for exit-animation state, Android TV accessibility hint and button
 * role, with a reset call for the exit-animation state.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
public interface JasperMinimizedPlayerViewModel : ViewModel {
    /**
     * A plain Boolean, so it is fixed for an instance, unlike the exit-animation flag, which is
     * published and can change.
     */
    public val animationEnabled: Boolean
    public val isPlayerAnimationOnExit: Publisher<Boolean>
    public val currentPlaybackTitle: LabelViewModel
    public val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
    public val accessibilityButtonRole: Publisher<String>
    public val volumeButton: ButtonViewModel
    public val airplayLabel: LabelViewModel
    public val restartButton: ButtonViewModel
    public val buttonLabel: LabelViewModel

    public fun resetPlayerAnimationStateOnExit()
}
