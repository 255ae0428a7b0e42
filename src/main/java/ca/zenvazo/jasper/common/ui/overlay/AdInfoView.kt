/*
 * Shows ad-break details over the player: an ad counter, remaining-time labels, and learn-more and
 * skip buttons, all from one inflated layout. bind hands each child to a Trikot binder and
 * observes streams that set this view's visibility, the learn-more highlight and the countdown
 * separator. onMeasure then picks the short or the long remaining-time label from the measured
 * width.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.pxToDp
import ca.zenvazo.jasper.databinding.ViewJasperPlayerAdBreakInfoBinding
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayComponent
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class AdInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * First access inflates the layout and attaches it to this view, so every later binding access
     * reuses the same children.
     */
    internal val binding by lazy { inflateBinding(context, this) }

    /**
     * Driven by the ad view model's hidden flag: true fades the learn-more background toward 0f
     * and gives its text a black shadow, while false fades it back toward 1f with a transparent
     * shadow.
     */
    private fun updateLearnMoreHighlight(animationDuration: Long, hasFocus: Boolean) {
        val backgroundDrawable = binding.playerAdLearnMore.background

        backgroundDrawable.fade(animationDuration, if (hasFocus) 0f else 1f)

        binding.playerAdLearnMore.setShadowLayer(6f, 2f, 2f, if (hasFocus) Color.BLACK else Color.TRANSPARENT)
    }

    /**
     * The pair is (isPlayingAd, adInformationContainerHidden): only (true, false) gives VISIBLE,
     * and any other pair, such as (true, true), gives GONE.
     */
    private fun updateVisibility(visibilityInfo: Pair<Boolean, Boolean>) {
        val (visibility, hidden) = visibilityInfo

        this.visibility = if (!hidden && visibility) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun inflateBinding(context: Context, view: AdInfoView): ViewJasperPlayerAdBreakInfoBinding {
        val layoutInflater = LayoutInflater.from(context)

        return ViewJasperPlayerAdBreakInfoBinding.inflate(layoutInflater, view, true)
    }

    private fun updateCountdownSeparator(separatorHidden: Boolean) {
        binding.playerAdCountdownSeparator.visibility = when (separatorHidden) {
            true -> GONE
            false -> VISIBLE
        }
    }
    fun bind(overlayComponent: JasperControlOverlayComponent, overlayFadeDurationInMs: Long, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        val adViewModel = overlayComponent.adViewModel

        // safeCombine emits pairs from both streams, so visibility is worked out again whenever
        // either one changes.
        overlayComponent.isPlayingAd.safeCombine(adViewModel.adInformationContainerHidden).observe(lifecycleOwnerWrapper.lifecycleOwner, ::updateVisibility)
        // distinctUntilChanged drops repeated values, so the fade is not restarted for a state
        // that has not changed.
        adViewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) {
            updateLearnMoreHighlight(overlayFadeDurationInMs, it)
        }

        // The separator follows the counter label's hidden flag, so it goes away whenever the
        // counter does.
        adViewModel.adCounterLabel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) {
            updateCountdownSeparator(it)
        }

        LabelViewModelBinder.bind(binding.playerAdCounter, adViewModel.adCounterLabel, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.playerAdRemainingTimeShort, adViewModel.adRemainingTimeLabelShort, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.playerAdRemainingTime, adViewModel.adRemainingTimeLabel, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.playerAdLearnMore, adViewModel.adLearnMoreButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.adSkipButton, adViewModel.skipButton, lifecycleOwnerWrapper)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Widths under 760 dp after pxToDp count as small: at 700 only the short remaining-time
        // label shows, and at 800 only the long one.
        val isSmall = measuredWidth.pxToDp < DIP_WIDTH_THRESHOLD
        binding.playerAdRemainingTime.isVisible = isSmall.not()
        binding.playerAdRemainingTimeShort.isVisible = isSmall
        // Measuring again lets the layout take in the label visibility that was just changed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        const val DIP_WIDTH_THRESHOLD = 760
    }
}
