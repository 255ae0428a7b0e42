/*
 * Declares the contract for supplying the minimized player overlay's controls: back, fullscreen,
 * play and upsell buttons, tooltips for back and fullscreen, and Android TV accessibility hints
 * for back, play and upsell.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem

import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint

import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

import org.reactivestreams.Publisher

interface MinimizedPlayerOverlayViewModelFactory {
    fun createBackButton(): MutableButtonViewModel
    /**
     * Hints are returned as publishers, so an implementation can emit a new hint over time instead
     * of a single fixed value.
     */
    fun createBackButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint>
    fun createBackButtonTooltip(): MutableLabelViewModel
    fun createFullscreenButton(): MutableButtonViewModel
    fun createFullscreenButtonTooltip(): MutableLabelViewModel
    fun createPlayButton(): MutableButtonViewModel
    fun createPlayButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint>
    fun createUpsellButton(): MutableButtonViewModel
    fun createUpsellButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint>
}
