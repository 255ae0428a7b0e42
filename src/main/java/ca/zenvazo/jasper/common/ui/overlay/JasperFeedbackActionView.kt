/*
 * Plays a short pop-and-fade animation over a rounded, button-coloured background each time a
 * bound ImageViewModel becomes visible. An ImageView fills the frame; bind hands it to
 * JasperImageViewModelBinder and observes the hidden stream. At rest the view is fully transparent
 * at scale 1, and resetState restores that after every run that ends or is cancelled. Only one
 * animation runs at a time: currentAnimator holds it, and a new trigger cancels the old one first.
 * onLayout recomputes the corner radius from the height, and updateStyle sets the size from the
 * icon size plus padding.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

internal class JasperFeedbackActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val backgroundDrawable = GradientDrawable()
    /**
     * Non-null only while a sequence is running; it is cleared by that sequence's end or cancel
     * listener and by unbind.
     */
    private var currentAnimator: AnimatorSet? = null
    /**
     * Held from bind until unbind.
     */
    private var lifecycleWrapper: LifecycleOwnerWrapper? = null

    init {
        // This flat colour is replaced by the rounded GradientDrawable at the first layout.
        setBackgroundColor(context.resources.getColor(R.color.colorButtonFocused, null))
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Configuration par défaut
        alpha = 0f
        scaleX = 1f
        scaleY = 1f
    }

    fun bind(
        imageViewModel: ImageViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        lifecycleWrapper = lifecycleOwnerWrapper

        // A null view model binds nothing, so the view then never animates. Each false value from
        // hidden replays the animation, and true does nothing because the view fades out on its
        // own.
        imageViewModel?.let {
            JasperImageViewModelBinder.bind(imageView, it, lifecycleOwnerWrapper)
            it.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                if (!hidden) {
                    playFeedbackAnimation()
                }
            }
        }
    }

    fun unbind() {
        // Cancelling fires the listener's cancel and end callbacks, which reset alpha and scale,
        // so the view is left transparent.
        currentAnimator?.cancel()
        currentAnimator = null
        lifecycleWrapper = null
    }

    /**
     * A full run lasts 500 ms: 200 ms growing to 1.25 while fading in, a 100 ms hold, then 200 ms
     * shrinking back to 1 while fading out.
     */
    private fun playFeedbackAnimation() {
        // Annuler l'animation précédente si elle existe
        currentAnimator?.cancel()

        // Réinitialiser l'état
        resetState()

        // Créer l'animation du bouncing
        val scaleUpX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.25f)
        val scaleUpY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.25f)
        val alphaIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)

        val fadeInAnimator = AnimatorSet().apply {
            playTogether(scaleUpX, scaleUpY, alphaIn)
            duration = 200L
            interpolator = AccelerateDecelerateInterpolator()
        }

        val scaleDownX = ObjectAnimator.ofFloat(this, "scaleX", 1.25f, 1f)
        val scaleDownY = ObjectAnimator.ofFloat(this, "scaleY", 1.25f, 1f)
        val alphaOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)

        val fadeOutAnimator = AnimatorSet().apply {
            playTogether(scaleDownX, scaleDownY, alphaOut)
            duration = 200L
            // Inside playSequentially this delay adds a 100 ms pause at scale 1.25 and full
            // opacity after the fade-in ends.
            startDelay = 100L
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Créer la séquence d'animation
        currentAnimator = AnimatorSet().apply {
            playSequentially(fadeInAnimator, fadeOutAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Both callbacks restore the resting state; on cancel Android also calls
                    // onAnimationEnd, so the reset runs twice and simply sets the same values
                    // again.
                    resetState()
                    currentAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    resetState()
                    currentAnimator = null
                }
            })
            start()
        }
    }

    private fun resetState() {
        alpha = 0f
        scaleX = 1f
        scaleY = 1f
    }

    @SuppressLint("UseKtx")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Mettre à jour le background pour qu'il soit rond
        val height = bottom - top
        // The radius is half the height, so the ends are semicircles: a 48 px tall view gets a 24
        // px radius, which makes a pill when wider and a circle when square. clipToOutline with
        // the background outline clips the child image to that same shape.
        val cornerRadius = height / 2f
        clipToOutline = true
        outlineProvider = ViewOutlineProvider.BACKGROUND
        backgroundDrawable.cornerRadius = cornerRadius
        backgroundDrawable.setColor(resources.getColor(R.color.colorButtonFocused, null))

        background = backgroundDrawable
    }

    fun updateStyle(
        padding: Int,
        size: Int
    ) {
        // Padding goes on the inner image, so the icon keeps its size while the frame grows around
        // it.
        imageView.setPadding(padding, padding, padding, padding)

        // With existing params, width and height both become size + 2 * padding (size 24 and
        // padding 8 give 40), and the params are reassigned so the change applies. Without params,
        // FrameLayout params of that size are created.
        layoutParams?.let {
            it.width = size + (2 * padding)
            it.height = size + (2 * padding)
            layoutParams = it
        } ?: run {
            layoutParams = LayoutParams(size + (2 * padding), size + (2 * padding))
        }

        // Forcer le layout à se mettre à jour
        requestLayout()
    }
}
