/*
 * Shows a TV content preview: the layout is inflated into this view on first use, and bind()
 * connects a preview view model's streams to the image, labels, buttons and, on Fire TV only,
 * button accessibility hints, all for the lifetime of the given lifecycle owner. Each time the
 * view model's hidden stream emits false, focus moves to the play button after the next layout
 * pass. The play and back buttons scale up and show their tooltip while focused, and scale down
 * with the tooltip invisible otherwise. Remote keys are mapped to generic actions and run through
 * the view model's remoteAction; unmapped keys, or no bound model, report the event as unhandled.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.common.utils.scaleDown
import ca.zenvazo.jasper.common.utils.scaleUp
import ca.zenvazo.jasper.databinding.ViewJasperTvPreviewOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.preview.JasperTvPreviewOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import org.reactivestreams.Publisher

class TvPreviewOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {

    /**
     * Inflation happens on the first read of binding and attaches the layout to this view, so it
     * is created once and only when first needed.
     */
    private val bindingLazy = lazy { inflateBinding(context, this) }
    private val binding get() = bindingLazy.value

    /**
     * Set by bind(); while null, tryToHandleKeyEvent returns false for every key.
     */
    private var previewViewModel: JasperTvPreviewOverlayViewModel? = null
    private var lifecycleOwner: LifecycleOwnerWrapper? = null

    // region Binding

    fun bind(
        previewOverlayViewModel: JasperTvPreviewOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // Stored first so key handling works as soon as binding starts.
        previewViewModel = previewOverlayViewModel
        lifecycleOwner = lifecycleOwnerWrapper

        bindFireTvAccessibility(binding, previewOverlayViewModel, lifecycleOwnerWrapper)
        bindViews(binding, previewOverlayViewModel, lifecycleOwnerWrapper)

        // A new one-shot layout listener is added on each non-hidden emission, so focus is
        // requested after layout rather than while the overlay may still be unmeasured.
        previewOverlayViewModel.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) { isHidden ->
            if (!isHidden) {
                requestFocusWhenReady()
            }
        }

        // Runs last and replaces any earlier focus listener on both buttons.
        setupScale(binding)
    }

    // endregion

    // region Fire TV Behavior

    private fun bindFireTvAccessibility(
        binding: ViewJasperTvPreviewOverlayBinding,
        baseViewModel: JasperTvPreviewOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // On other devices the buttons keep their default accessibility behaviour.
        if (context.isFireTv()) {
            binding.backButton.bindAccessibilityHint(
                baseViewModel.backButtonAndroidTvAccessibilityHint,
                lifecycleOwnerWrapper
            )
            binding.playButton.bindAccessibilityHint(
                baseViewModel.playButtonAndroidTvAccessibilityHint,
                lifecycleOwnerWrapper
            )
        }
    }

    /**
     * Each button gets its own mutable delegate reporting a button class name; null hints are
     * dropped from the stream, so the delegate keeps the last non-null hint.
     */
    private fun View.bindAccessibilityHint(
        androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        val delegate = JasperMutableAccessibilityDelegate().setButtonClassName()
        ViewCompat.setAccessibilityDelegate(this, delegate)
        observeAndroidTvAccessibilityHint(
            androidTvAccessibilityHint.filterNotNull { it },
            lifecycleOwnerWrapper,
            delegate
        )
    }

    // endregion

    private fun bindViews(
        binding: ViewJasperTvPreviewOverlayBinding,
        previewOverlayViewModel: JasperTvPreviewOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // The root is bound to the overlay model as a whole; each child below is bound to its own
        // sub-model, all observed through the same lifecycle wrapper.
        binding.root.bindViewModel(
            viewModel = previewOverlayViewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper
        )

        JasperImageViewModelBinder.bind(
            binding.backgroundImage,
            previewOverlayViewModel.backgroundImage,
            lifecycleOwnerWrapper
        )
        LabelViewModelBinder.bind(
            binding.title,
            previewOverlayViewModel.contentMainTitle,
            lifecycleOwnerWrapper
        )
        LabelViewModelBinder.bind(
            binding.subtitle,
            previewOverlayViewModel.contentSeriesSubtitle,
            lifecycleOwnerWrapper
        )

        ButtonViewModelBinder.bind(
            binding.backButton,
            previewOverlayViewModel.backButton,
            lifecycleOwnerWrapper
        )
        LabelViewModelBinder.bind(
            binding.tooltipBack,
            previewOverlayViewModel.backButtonTooltip,
            lifecycleOwnerWrapper
        )

        ButtonViewModelBinder.bind(
            binding.playButton,
            previewOverlayViewModel.playButton,
            lifecycleOwnerWrapper
        )
        LabelViewModelBinder.bind(
            binding.tooltipPlay,
            previewOverlayViewModel.playButtonTooltip,
            lifecycleOwnerWrapper
        )

        LabelViewModelBinder.bind(
            binding.description,
            previewOverlayViewModel.contentDescription,
            lifecycleOwnerWrapper
        )
        LabelViewModelBinder.bind(
            binding.year,
            previewOverlayViewModel.broadcastYear,
            lifecycleOwnerWrapper
        )
        LabelViewModelBinder.bind(
            binding.duration,
            previewOverlayViewModel.contentDuration,
            lifecycleOwnerWrapper
        )
        LabelViewModelBinder.bind(
            binding.durationSeparator,
            previewOverlayViewModel.contentDurationSeparator,
            lifecycleOwnerWrapper
        )
        LabelViewModelBinder.bind(
            binding.agvot,
            previewOverlayViewModel.agvotCode,
            lifecycleOwnerWrapper
        )
        LabelViewModelBinder.bind(
            binding.agvotSeparator,
            previewOverlayViewModel.agvotCodeSeparator,
            lifecycleOwnerWrapper
        )
        LabelViewModelBinder.bind(
            binding.qfr,
            previewOverlayViewModel.qfrCode,
            lifecycleOwnerWrapper
        )
        LabelViewModelBinder.bind(
            binding.qfrSeparator,
            previewOverlayViewModel.qfrCodeSeparator,
            lifecycleOwnerWrapper
        )
    }

    // region TV Focus & Scaling

    private fun requestFocusWhenReady() {
        // The listener removes itself before requesting focus, so it fires only once per
        // registration even though global layout runs repeatedly.
        binding.playButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.playButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.playButton.requestFocus()
            }
        })
    }

    private fun setupScale(binding: ViewJasperTvPreviewOverlayBinding) {
        // For example, when focus moves onto play, play scales up and tooltipPlay becomes visible;
        // when focus leaves it, play scales down and the tooltip becomes invisible.
        binding.playButton.bindFocusScale { updatePlayTooltipVisibility(binding, it) }
        binding.backButton.bindFocusScale { updateBackTooltipVisibility(binding, it) }
    }

    private fun updatePlayTooltipVisibility(
        binding: ViewJasperTvPreviewOverlayBinding,
        isFocused: Boolean
    ) {
        // INVISIBLE rather than GONE keeps the tooltip's space, so neighbouring views do not shift
        // as focus moves.
        binding.tooltipPlay.visibility = if (isFocused) View.VISIBLE else View.INVISIBLE
    }

    private fun updateBackTooltipVisibility(
        binding: ViewJasperTvPreviewOverlayBinding,
        isFocused: Boolean
    ) {
        binding.tooltipBack.visibility = if (isFocused) View.VISIBLE else View.INVISIBLE
    }

    private fun View.bindFocusScale(completion: (Boolean) -> Unit) {
        // Starts in the scaled-down state so a button that never receives focus is still drawn
        // small.
        scaleDown()
        onScaledFocusChanged { _, hasFocus ->
            if (hasFocus) scaleUp() else scaleDown()
            completion.invoke(hasFocus)
        }
    }

    /**
     * Wraps setOnFocusChangeListener, so it replaces any focus listener already set on the view.
     */
    private inline fun View.onScaledFocusChanged(
        crossinline listener: (View, Boolean) -> Unit
    ) = setOnFocusChangeListener { v, hasFocus ->
        listener(v, hasFocus)
    }

    // endregion

    // region Key Handling

    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        // For example, DPAD_LEFT becomes LEFT and the result of execute is returned; a null event
        // or an unmapped key returns false from the whole function, as do a null model or a null
        // remoteAction.
        return previewViewModel?.remoteAction?.execute(
            event?.let { mapKeyToRemoteAction(it) } ?: return false
        ) ?: false
    }

    private fun mapKeyToRemoteAction(keyEvent: KeyEvent): JasperTvGenericRemoteAction? =
        when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> JasperTvGenericRemoteAction.UP
            KeyEvent.KEYCODE_DPAD_DOWN -> JasperTvGenericRemoteAction.DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> JasperTvGenericRemoteAction.LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> JasperTvGenericRemoteAction.RIGHT
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> JasperTvGenericRemoteAction.PLAY_PAUSE
            KeyEvent.KEYCODE_MEDIA_PLAY -> JasperTvGenericRemoteAction.PLAY
            else -> null
        }

    // endregion

    companion object {
        /**
         * attachToParent is true, so the inflated views become children of the overlay itself.
         */
        private fun inflateBinding(context: Context, overlay: TvPreviewOverlay): ViewJasperTvPreviewOverlayBinding {
            val inflater = LayoutInflater.from(context)
            return ViewJasperTvPreviewOverlayBinding.inflate(inflater, overlay, true)
        }
    }
}
