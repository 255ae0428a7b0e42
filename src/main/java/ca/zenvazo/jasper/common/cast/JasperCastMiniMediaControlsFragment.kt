/*
 * Shows a compact cast controller with a blurred background image, a themed progress bar and a
 * banner whose position is driven by a lazily obtained view model controller. The view binding
 * exists only between onCreateView and onDestroyView. Each banner visibility change goes through
 * the main-thread handler, is coalesced, and then runs as a bounds transition while the banner's
 * vertical constraints are rewritten. As the navigation delegate, it also opens the expanded cast
 * controller activity named in the cast options.
 */
package ca.zenvazo.jasper.common.cast

import android.content.ComponentName
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintSet

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.base.BaseViewModelFragment
import ca.zenvazo.jasper.common.cast.utils.getCastContext
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.utils.BlurTransformationUtils
import ca.zenvazo.jasper.databinding.JasperCastMiniControllerFragmentBinding
import ca.zenvazo.jasper.viewmodels.cast.mini.JasperCastMiniMediaControlsNavigationDelegate
import ca.zenvazo.jasper.viewmodels.cast.mini.JasperCastMiniMediaControlsViewModelController

import com.commit451.coiltransformations.BlurTransformation
import com.google.android.material.color.MaterialColors
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.getViewModelController

class JasperCastMiniMediaControlsFragment : BaseViewModelFragment(), JasperCastMiniMediaControlsNavigationDelegate {
    /**
     * Non-null only between onCreateView and onDestroyView, and getBinding() throws through !!
     * outside that window.
     */
    private var bindingField: JasperCastMiniControllerFragmentBinding? = null
    override fun getBinding(): JasperCastMiniControllerFragmentBinding = bindingField!!
    val mainHandler = Handler(Looper.getMainLooper())

    private val viewModelControllerLazy = lazy {
        getViewModelController(JasperBootstrap.viewModelControllerFactory, JasperCastMiniMediaControlsViewModelController::class)
    }

    override fun getViewModelController(): JasperCastMiniMediaControlsViewModelController = viewModelControllerLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingField = JasperCastMiniControllerFragmentBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // This runs before the binding is dropped, so no posted runBannerTransition can reach
        // getBinding() on a null field.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        bindingField = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Converts 26.8dp to pixels for this screen, so a density of 2.0 gives 53.6px, which is
        // then split into a blur radius and a sampling factor.
        val blurRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 26.8f, resources.displayMetrics
        )
        val (radius, samplingFactor) = BlurTransformationUtils.calculateBlurRadiusAndSampling(blurRadius)

        JasperImageViewModelBinder.bind(
            getBinding().castMiniMediaControlsBlurredBackgroundImageView,
            getViewModelController().viewModel.contentImageBackground,
            lifecycleOwnerWrapper,
            listOf(BlurTransformation(requireContext(), radius.toFloat(), samplingFactor.toFloat()))
        )

        // The theme attribute sets the progress colour, and colorPrimaryBlue is used when the
        // theme does not define it.
        getBinding().castMiniMediaControlsProgress.progressTintList = ColorStateList.valueOf(
            MaterialColors.getColor(
                requireContext(),
                R.attr.jasperPlayerSeekBarProgressColor,
                resources.getColor(R.color.colorPrimaryBlue, null)
            )
        )

        // Both observers are tied to the wrapper's lifecycle owner, so their updates stop with it.
        getViewModelController().viewModel.bannerContainer.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) { onBannerHiddenChanged(it) }
        getViewModelController().viewModel.bannerContainer.skipViewModel.customHiddenPublisher.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            onSkipBannerHiddenChanged(it)
        }
    }

    override fun showExpandedController() {
        // Returns without navigating when the cast context, its options or its media options is
        // null.
        val castContext = requireContext().getCastContext() ?: return
        val castOptions = castContext.castOptions ?: return
        val castMediaOptions = castOptions.castMediaOptions ?: return

        // Builds an explicit component from the expanded controller class name held by the cast
        // media options.
        val componentName = ComponentName(
            requireContext().applicationContext,
            castMediaOptions.expandedControllerActivityClassName
        )
        val intent = Intent().also {
            it.component = componentName
        }
        requireActivity().startActivity(intent)
    }

    /**
     * Posts the banner transition on the main handler, dropping any transition still pending.
     */
    private fun postBannerTransition(bannerView: View, isHidden: Boolean) {
        // Clearing every pending message means rapid toggles run only the most recently posted
        // state.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.post {
            runBannerTransition(bannerView, isHidden)
        }
    }

    private fun runBannerTransition(bannerView: View, isHidden: Boolean) {
        val transitionSet = TransitionSet()
            .setDuration(300)
            .addTransition(ChangeBounds().setInterpolator(DecelerateInterpolator()))

        // The transition is rooted one level above the constraint layout so that the layout's own
        // bounds change is animated. If that parent is not a ViewGroup, nothing is animated or
        // moved.
        val root = getBinding().castMiniMediaControlsLayout.parent as? ViewGroup ?: return
        TransitionManager.beginDelayedTransition(root, transitionSet)
        // This must follow beginDelayedTransition so the constraint change is captured and
        // animated over 300ms.
        updateBannerConstraints(bannerView, isHidden)
    }

    private fun updateBannerConstraints(bannerView: View, isHidden: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(getBinding().castMiniMediaControlsLayout)
        // Both vertical anchors are cleared first so the banner is never pinned to both top and
        // bottom at once.
        constraintSet.clear(bannerView.id, ConstraintSet.TOP)
        constraintSet.clear(bannerView.id, ConstraintSet.BOTTOM)
        if (isHidden) {
            // When hidden, the banner's top meets the parent's bottom, which places it just below
            // the layout.
            constraintSet.connect(bannerView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else {
            constraintSet.connect(bannerView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
        constraintSet.applyTo(getBinding().castMiniMediaControlsLayout)
    }

    private fun onBannerHiddenChanged(isHidden: Boolean) {
        val bannerView = getBinding().castMiniMediaControlsBannerContainer.root
        postBannerTransition(bannerView, isHidden)
    }

    private fun onSkipBannerHiddenChanged(isHidden: Boolean) {
        // Uses GONE rather than INVISIBLE, so the skip banner takes no space while hidden.
        getBinding().castMiniMediaControlsBannerContainer.skipBannerView.root.visibility = if (isHidden) View.GONE else View.VISIBLE
    }
}
