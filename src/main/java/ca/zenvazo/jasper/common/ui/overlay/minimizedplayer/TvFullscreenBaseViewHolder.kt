/*
 * Wires a TV minimized-player overlay layout to its view model. bind sets up three independent
 * pieces. On Fire TV only, it adds button-style accessibility delegates whose hints follow
 * view-model publishers. It drives the visibility of metadata separators, the described-video icon
 * and the cast container from boolean publishers, and adds focus-driven scaling to the play and
 * back buttons. All observations are tied to the lifecycle owner held by the wrapper passed to
 * bind.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.view.View

import androidx.core.view.ViewCompat

import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.common.utils.scaleDown
import ca.zenvazo.jasper.common.utils.scaleUp
import ca.zenvazo.jasper.databinding.ViewJasperTvBaseMinimizedPlayerOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

import org.reactivestreams.Publisher

class TvFullscreenBaseViewHolder(
    private val context: Context
) {
    fun bind(
        binding: ViewJasperTvBaseMinimizedPlayerOverlayBinding,
        baseViewModel: JasperMinimizedPlayerOverlayViewModel,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        setupFireTvAccessibility(binding, baseViewModel, minimizedPlayerOverlay, lifecycleOwnerWrapper)
        observeVisibilities(binding, baseViewModel, lifecycleOwnerWrapper)
        setupScaleEffects(binding)
    }

    private fun setupFireTvAccessibility(binding: ViewJasperTvBaseMinimizedPlayerOverlayBinding, baseViewModel: JasperMinimizedPlayerOverlayViewModel, minimizedPlayerOverlay: TvMinimizedPlayerOverlay, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Off Fire TV, none of the three views gets a delegate from here.
        if (context.isFireTv()) {
            setupAndroidTvAccessibilityHint(binding.backButton, baseViewModel.backButtonAndroidTvAccessibilityHint, lifecycleOwnerWrapper)
            setupAndroidTvAccessibilityHint(binding.playButton, baseViewModel.playButtonAndroidTvAccessibilityHint, lifecycleOwnerWrapper)
            // The minimized player overlay is handled like the two buttons, as a View.
            setupAndroidTvAccessibilityHint(minimizedPlayerOverlay, baseViewModel.minimizedPlayer.androidTvAccessibilityHint, lifecycleOwnerWrapper)
        }
    }

    private fun observeVisibilities(binding: ViewJasperTvBaseMinimizedPlayerOverlayBinding, baseViewModel: JasperMinimizedPlayerOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Each separator is shown only when its related field is not hidden; for example,
        // yearSeparator follows contentDuration. GONE collapses its space.
        observeVisibility(baseViewModel.contentDuration.hidden.reverse(), listOf(binding.yearSeparator), lifecycleOwnerWrapper)
        observeVisibility(baseViewModel.agvotCode.hidden.reverse(), listOf(binding.durationSeparator), lifecycleOwnerWrapper)
        observeVisibility(baseViewModel.qfrCode.hidden.reverse(), listOf(binding.agvotSeparator), lifecycleOwnerWrapper)
        observeVisibility(baseViewModel.isDescribedVideo, listOf(binding.dvIcon, binding.qfrSeparator), lifecycleOwnerWrapper)
        observeVisibility(baseViewModel.cast.hidden.reverse(), listOf(binding.castContainer), lifecycleOwnerWrapper)
    }

    private fun setupScaleEffects(binding: ViewJasperTvBaseMinimizedPlayerOverlayBinding) {
        // Turning off outline clipping on the container keeps a scaled-up play button from being
        // cut at its edges.
        binding.playButtonContainer.clipToOutline = false
        setScaleListener(binding.playButton)
        // The back button's tooltip is visible only while the button has focus; INVISIBLE keeps
        // its space, so the layout doesn't shift on focus changes.
        setScaleListener(binding.backButton) { hasFocus ->
            binding.tooltipBack.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setupAndroidTvAccessibilityHint(view: View, androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        val accessibilityDelegate = JasperMutableAccessibilityDelegate().setButtonClassName()
        // The delegate is installed first and then changed by the observer, so later hints update
        // the same instance.
        ViewCompat.setAccessibilityDelegate(view, accessibilityDelegate)
        view.observeAndroidTvAccessibilityHint(androidTvAccessibilityHint, lifecycleOwnerWrapper, accessibilityDelegate)
    }

    fun observeVisibility(visible: Publisher<Boolean>, views: List<View>, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Every emission sets all listed views to the same visibility.
        visible.observe(lifecycleOwnerWrapper.lifecycleOwner) { isVisible ->
            views.forEach { it.visibility = if (isVisible) View.VISIBLE else View.GONE }
        }
    }

    fun setScaleListener(scaledView: View, completion: (Boolean) -> Unit = {}) {
        // Starting scaled down makes the unfocused state match what the listener sets later.
        scaledView.scaleDown()
        // This replaces any focus listener already set on the view; completion runs after each
        // scale change.
        scaledView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) view.scaleUp() else view.scaleDown()
            completion(hasFocus)
        }
    }
}
