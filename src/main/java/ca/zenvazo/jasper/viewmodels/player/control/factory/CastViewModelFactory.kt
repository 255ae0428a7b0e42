/*
 * Declares the factory contract a cast control surface uses to get its view models: up-next and
 * cast overlays, cast, fullscreen and skip-ad buttons, tooltip and ad-counter labels, and volume,
 * skip-breaks and buffering view models. Only three methods take arguments, so those objects get
 * their live state, control callbacks or cast delegate from the caller.
 */
package ca.zenvazo.jasper.viewmodels.player.control.factory

import ca.zenvazo.jasper.viewmodels.cast.BaseCastViewModelImpl
import ca.zenvazo.jasper.viewmodels.cast.JasperCastOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel

import org.reactivestreams.Publisher

interface CastViewModelFactory {
    fun createUpNextOverlayViewModel(): JasperUpNextOverlayViewModel
    /**
     * The live-state stream and the action delegate come from the caller, not from other methods
     * of this factory.
     */
    fun createLiveIndicatorViewModel(isLive: Publisher<Boolean>, actionDelegate: JasperControlActionDelegate): ButtonViewModel
    /**
     * This is the only method here that returns a mutable view model type, so the caller can keep
     * changing the cast button after it is created.
     */
    fun createCastButton(): MutableButtonViewModel
    fun createFullScreenButton(): ButtonViewModel
    fun createFullScreenButtonTooltip(): LabelViewModel
    fun createCastOverlayViewModel(delegate: BaseCastViewModelImpl.Delegate): JasperCastOverlayViewModel
    fun createVolumeControlViewModel(actionDelegate: JasperControlActionDelegate): JasperVolumeControlViewModel
    fun createSkipBreaksViewModel(): JasperSkipBreaksViewModel
    /**
     * It is typed as the base ViewModel, so callers get no button or label properties through it.
     */
    fun createBufferingIndicatorViewModel(): ViewModel
    fun createAdCounterLabel(): LabelViewModel
    fun createSkipAdButton(): ButtonViewModel
}
