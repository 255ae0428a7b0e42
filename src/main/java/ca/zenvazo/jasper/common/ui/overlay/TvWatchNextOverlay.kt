/*
 * Shows an animated watch-next panel whose visibility, metadata separators and key handling are
 * driven by a view model. bind must run first. It sets the data-binding variables, fades the
 * overlay in or out on each change of the hidden stream, and ties separator and icon visibility to
 * metadata streams. It also shows each button's tooltip while that button has focus and stores the
 * view model for key handling. Fading in ends by focusing the play button, and keys passed in by
 * the host become remote actions executed by the view model.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvWatchNextOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.watchnext.JasperWatchNextOverlayViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.reactivestreams.Publisher

class TvWatchNextOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {

    private var watchNextViewModel: JasperWatchNextOverlayViewModel? = null
    private val binding: ViewJasperTvWatchNextOverlayBinding by lazy { inflateBinding(context) }

    /**
     * Last state requested by the hidden stream. It is checked together with visibility because a
     * hide may arrive while a fade-in is still running.
     */
    private var shown = false

    private fun inflateBinding(context: Context): ViewJasperTvWatchNextOverlayBinding {
        return ViewJasperTvWatchNextOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun onHiddenChanged(overlay: TvWatchNextOverlay, fadeDurationInMs: Long, hidden: Boolean) {
        if (!hidden) {
            overlay.shown = true
            // Focus moves to play only when the fade-in completes, and requestPlayFocus skips it
            // if a hide arrived in the meantime.
            overlay.fade(fadeDurationInMs, 1f) {
                requestPlayFocus(overlay)
            }
        } else {
            overlay.shown = false
            overlay.fade(fadeDurationInMs, 0f)
        }
    }

    private fun requestPlayFocus(overlay: TvWatchNextOverlay) {
        if (overlay.visibility == View.VISIBLE && overlay.shown) {
            overlay.binding.playButton.requestFocus()
        }
    }

    private fun bindSeparators(watchNextOverlayViewModel: JasperWatchNextOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Each separator follows the reversed hidden stream of a different field: the year
        // separator with contentDuration, the duration separator with agvotCode, and the agvot
        // separator with qfrCode.
        observeVisibility(
            watchNextOverlayViewModel.contentDuration.hidden.reverse(),
            listOf(binding.watchNextYearSeparator),
            lifecycleOwnerWrapper
        )
        observeVisibility(
            watchNextOverlayViewModel.agvotCode.hidden.reverse(),
            listOf(binding.watchNextDurationSeparator),
            lifecycleOwnerWrapper
        )
        observeVisibility(
            watchNextOverlayViewModel.qfrCode.hidden.reverse(),
            listOf(binding.watchNextAgvotSeparator),
            lifecycleOwnerWrapper
        )
        // The described-video icon and the qfr separator share one flag, so they appear and
        // disappear together.
        observeVisibility(
            watchNextOverlayViewModel.isDescribedVideo,
            listOf(binding.watchNextDvIcon, binding.watchNextQfrSeparator),
            lifecycleOwnerWrapper
        )
    }

    private fun observeVisibility(
        visible: Publisher<Boolean>,
        views: List<View>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        visible.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            views.setViewsVisible(it)
        }
    }

    private fun List<View>.setViewsVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden items give up their space.
        this.forEach { view -> view.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    private fun bindFocusTooltip(focusView: View, tooltip: View) {
        // Replaces any earlier focus listener on the view, since a View holds only one.
        focusView.setOnFocusChangeListener { currentFocusView, hasFocus ->
            toggleTooltipVisibility(tooltip, currentFocusView, hasFocus)
        }
    }

    private fun toggleTooltipVisibility(tooltip: View, currentFocusView: View, hasFocus: Boolean) {
        tooltip.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }

    fun bind(
        watchNextOverlayViewModel: JasperWatchNextOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long
    ) {
        binding.apply {
            setVariable(BR.viewModel, watchNextOverlayViewModel)
            binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        }

        // distinctUntilChanged stops a repeated hidden value from restarting the same fade.
        watchNextOverlayViewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) {
            onHiddenChanged(this, fadeDurationInMs, it)
        }

        // Null until bind runs; before that, every key goes unhandled.
        watchNextViewModel = watchNextOverlayViewModel

        bindSeparators(watchNextOverlayViewModel, lifecycleOwnerWrapper)

        bindFocusTooltip(binding.backButton, binding.tooltipBack)
        bindFocusTooltip(binding.playButton, binding.tooltipPlay)
    }

    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        // Returns false for a null event, an unmapped key, or no bound view model; the return
        // inside the elvis leaves the whole method. Otherwise the result of execute is returned.
        return watchNextViewModel?.remoteAction
            ?.execute(event?.toRemoteAction() ?: return false) ?: false
    }

    // Both the back key and the previous-track key act as back.
    private fun KeyEvent.toRemoteAction() = when (keyCode) {
        // Any other key maps to null, which makes tryToHandleKeyEvent return false.
        KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MEDIA_PREVIOUS -> JasperTvGenericRemoteAction.BACK
        else -> null
    }
}
