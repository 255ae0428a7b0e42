/*
 * Renders a toast overlay driven by a JasperToastOverlayViewModel, with its layout inflated lazily
 * into the view itself. bind attaches the view model to the data-bound layout and links the
 * message and close button to their view models. It then observes alignment, opacity, auto-hide,
 * close-button visibility and position, and each emission calls a companion helper that changes
 * only the binding's views. unbind releases the binding once a view model has been stored.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperToastBinding
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment
import ca.zenvazo.jasper.viewmodels.player.toast.JasperToastOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

/**
 * MVVM custom toast view component.
 *
 * A toast can be displayed either at the top of the player or at the bottom. The text alignment
 * can either be aligned to the left, centered or aligned to the right. Its background can be
 * either opaque or semi-transparent.
 *
 * The end padding of the message leaves room for the close button while it is visible.
 */
internal class ToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this view on first access, normally in bind.
     */
    private val binding by lazy {
        inflateBinding(context, this)
    }

    var viewModel: JasperToastOverlayViewModel? = null

    companion object {
        /**
         * Alpha on the 0 to 255 drawable scale: 153 is 60 percent of 255.
         */
        const val BACKGROUND_60_PERCENT = 153
        const val BACKGROUND_OPAQUE = 255
        const val ONE_SECOND = 1000L
        const val PADDING_END_WITHOUT_CLOSE_BUTTON = 16
        const val PADDING_END_WITH_CLOSE_BUTTON = 44

        private fun inflateBinding(
            context: Context,
            view: ToastView
        ): ViewJasperToastBinding =
            ViewJasperToastBinding.inflate(LayoutInflater.from(context), view, true)

        /**
         * Only the end padding changes: 16 when the close button is hidden and 44 when it is
         * shown, both passed through dpToPx. The other sides are read back unchanged.
         */
        private fun applyMessagePadding(view: ToastView, closeButtonHidden: Boolean) {
            view.binding.message.setPadding(
                view.binding.message.paddingStart,
                view.binding.message.paddingTop,
                if (closeButtonHidden) PADDING_END_WITHOUT_CLOSE_BUTTON.dpToPx else PADDING_END_WITH_CLOSE_BUTTON.dpToPx,
                view.binding.message.paddingBottom
            )
        }

        /**
         * LEFT and RIGHT are absolute gravities, so they don't flip in right-to-left layouts;
         * CENTER also centers the text vertically.
         */
        internal fun applyTextAlignment(view: ToastView, alignment: JasperToastTextAlignment) {
            view.binding.message.gravity = when (alignment) {
                JasperToastTextAlignment.LEFT -> Gravity.LEFT
                JasperToastTextAlignment.CENTERED -> Gravity.CENTER
                JasperToastTextAlignment.RIGHT -> Gravity.RIGHT
            }
        }

        internal fun applyBackground(view: ToastView, background: JasperToastBackground) {
            // Only the alpha of the container's existing background drawable changes, not its
            // colour.
            view.binding.container.background.alpha = when (background) {
                JasperToastBackground.OPAQUE -> BACKGROUND_OPAQUE
                JasperToastBackground.SEMI_TRANSPARENT -> BACKGROUND_60_PERCENT
            }
        }

        internal fun applyPosition(view: ToastView, position: JasperToastPosition) {
            ConstraintSet().apply {
                clone(view.binding.toastLayout)
                // Both vertical constraints are cleared first; otherwise switching from TOP to
                // BOTTOM would keep the old edge and pin the toast to both.
                clear(view.binding.toast.id, ConstraintSet.BOTTOM)
                clear(view.binding.toast.id, ConstraintSet.TOP)

                when (position) {
                    JasperToastPosition.TOP -> {
                        connect(view.binding.toast.id, ConstraintSet.TOP, view.binding.toastLayout.id, ConstraintSet.TOP)
                    }
                    JasperToastPosition.BOTTOM -> {
                        connect(view.binding.toast.id, ConstraintSet.BOTTOM, view.binding.toastLayout.id, ConstraintSet.BOTTOM)
                    }
                }
                applyTo(view.binding.toastLayout)
            }
        }

        /**
         * Values other than Enabled start nothing and leave any running fade in place.
         */
        internal fun startAutoHide(view: ToastView, autoHide: JasperToastAutoHide) {
            when (autoHide) {
                is JasperToastAutoHide.Enabled -> {
                    view.binding.container.startAnimation(
                        AlphaAnimation(1.0f, 0.0f).apply {
                            duration = ONE_SECOND
                            // Offset so the fade ends at the auto-hide delay: with a 5 s delay it
                            // starts at 4000 ms and ends at 5000 ms.
                            startOffset = autoHide.autoHideDelay.inWholeMilliseconds - ONE_SECOND
                            // Keeps the container at zero alpha after the fade instead of
                            // restoring it.
                            fillAfter = true
                        }
                    )
                }
                else -> {} // NOP
            }
        }
    }

    fun bind(
        viewModel: JasperToastOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        this.viewModel = viewModel

        binding.apply {
            // Gives the layout's binding expressions the view model and a lifecycle owner to
            // observe with.
            setVariable(BR.viewModel, viewModel)
            setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        }

        LabelViewModelBinder.bind(
            binding.message,
            viewModel.message,
            lifecycleOwnerWrapper
        )
        ButtonViewModelBinder.bind(
            binding.closeButton,
            viewModel.closeButton,
            lifecycleOwnerWrapper
        )

        // These observers share one lifecycle owner and reapply their setting on every emission,
        // not only the first.
        viewModel.textAlignment.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            applyTextAlignment(
                this,
                it
            )
        }

        viewModel.backgroundOpacity.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            applyBackground(
                this,
                it
            )
        }

        viewModel.autoHide.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            startAutoHide(
                this,
                it
            )
        }

        viewModel.closeButton.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            applyMessagePadding(this, it)
        }

        viewModel.position.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            applyPosition(
                this,
                it
            )
        }
    }

    /**
     * Skipped when bind never ran, which also avoids inflating the layout through the lazy binding
     * just to unbind it.
     */
    fun unbind() {
        if (viewModel != null) {
            binding.unbind()
        }
    }
}
