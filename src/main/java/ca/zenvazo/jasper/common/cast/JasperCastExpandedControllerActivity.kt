/*
 * Shows the expanded Cast remote controller screen. In onCreate it obtains a
 * JasperCastRemoteViewModelController from the bootstrap factory and binds its view model's
 * blurred background, seek bar, live indicator, banners and described-video state to views.
 * Keyboard input becomes JasperKeyboardShortcut values passed to the view model's keyboardAction.
 * As the navigation delegate, it opens the content switcher, info and language panels as
 * back-stack fragments in one container, keeping the main controls non-focusable until a panel
 * reports panelDidClose. Layout changes clone the root layout's current ConstraintSet, rewire
 * bottom and top anchors, and apply it; banner changes are animated by a 400 ms bounds transition
 * posted on a dedicated main-thread handler.
 */
package ca.zenvazo.jasper.common.cast

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.base.BaseViewModelActivity
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.ui.binding.SeekBarBinder
import ca.zenvazo.jasper.common.utils.BlurTransformationUtils
import ca.zenvazo.jasper.common.utils.SlideAnimation
import ca.zenvazo.jasper.common.utils.getDpToPx
import ca.zenvazo.jasper.common.utils.setCustomSlideAnimation
import ca.zenvazo.jasper.databinding.JasperCastExpandedControllerActivityBinding
import ca.zenvazo.jasper.viewmodels.base.JasperKeyboardShortcut
import ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteNavigationDelegate
import ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteViewModelController
import com.commit451.coiltransformations.BlurTransformation
import com.google.android.material.color.MaterialColors
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.getViewModelController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the remote's navigation delegate and as the listener that fragments call back when a
 * panel closes or a subscription must be opened.
 */
public class JasperCastExpandedControllerActivity :
    BaseViewModelActivity(),
    JasperCastRemoteNavigationDelegate,
    PanelDidCloseListener,
    HandleNavigateToSubscriptionListener {

    /**
     * Nullable properties such as statusContainer or contentItemContainer come from views that
     * only some layout variants contain, so code using them must handle null.
     */
    override val binding: JasperCastExpandedControllerActivityBinding by lazy {
        JasperCastExpandedControllerActivityBinding.inflate(layoutInflater)
    }
    override val viewModelController: JasperCastRemoteViewModelController by lazy {
        getViewModelController(JasperBootstrap.viewModelControllerFactory, JasperCastRemoteViewModelController::class)
    }

    /**
     * Banner and seek bar work each use their own handler, so clearing one handler's queue with
     * removeCallbacksAndMessages(null) cannot cancel the other's pending posts.
     */
    private val bannerHandler = Handler(Looper.getMainLooper())
    private val seekBarHandler = Handler(Looper.getMainLooper())
    private var canAnimateTransition = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Orientation is read only at creation; system bars and the controller's orientation are
        // not updated by this class afterwards.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        applyOrientation(isLandscape)

        val jasperCaster = JasperCaster.getInstance(this)
        jasperCaster.configureMediaRouteButton(binding.remoteMediaRouteButton)

        // The blur radius is given in dp so it looks the same across screen densities; on a device
        // with density 2.0, 26.8 dp becomes 53.6 px before BlurTransformationUtils derives the
        // radius and sampling passed to BlurTransformation.
        val blurRadiusDp = 26.8f
        val blurRadiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            blurRadiusDp,
            resources.displayMetrics,
        )
        val (computedBlurRadius, computedBlurSampling) = BlurTransformationUtils.calculateBlurRadiusAndSampling(blurRadiusPx)
        JasperImageViewModelBinder.bind(
            binding.blurredBackgroundImageView,
            viewModelController.viewModel.contentImageBackground,
            lifecycleOwnerWrapper,
            listOf(BlurTransformation(this, computedBlurRadius, computedBlurSampling)),
        )
        // Binders observe through lifecycleOwnerWrapper, so their subscriptions follow this
        // activity's lifecycle.
        SeekBarBinder.bind(binding.castSeekBar, viewModelController.viewModel.seekbar, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.castLiveIndicatorButton, viewModelController.viewModel.liveIndicator, lifecycleOwnerWrapper)

        viewModelController.viewModel.seekbar.apply {
            hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { isHidden ->
                if (!canAnimateTransition) {
                    canAnimateTransition = false
                    seekBarHandler.removeCallbacksAndMessages(null)
                    seekBarHandler.post {
                        beginExpandedLayoutTransition()
                    }
                }
                // Runs on each distinct hidden value, re-anchoring the status container above the
                // controls or above the seek bar.
                updateStatusContainerConstraints(isHidden)
            }
        }

        // The selected state of the described-video button only drives its tint here; the view
        // model decides when it is selected.
        viewModelController.viewModel.describedVideoButton.selected.observe(lifecycleOwnerWrapper.lifecycleOwner) { isDescribedVideoAvailable ->
            updateDescribedVideoButtonTint(isDescribedVideoAvailable)
        }

        viewModelController.viewModel.bannerContainer.apply {
            // Hidden is not deduplicated here; postBannerVisibilityUpdate collapses quick
            // successive values so only the latest one is animated.
            hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) { isBannerContainerHidden ->
                postBannerVisibilityUpdate(binding.castBannerContainer.root, isBannerContainerHidden)
            }

            // The up-next banner's own visibility is not set here; this observer only moves
            // accessibility focus once the banner is shown.
            upNextBannerView.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) { isBannerUpNextHidden ->
                if (!isBannerUpNextHidden) {
                    // The 500 ms delay gives the banner time to appear before the focus event is
                    // sent; the coroutine lives in lifecycleScope, so it is cancelled when the
                    // lifecycle is destroyed.
                    lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
                        delay(500)
                        withContext(Dispatchers.Main) {
                            binding.castBannerContainer.upNextBannerView.playNextContentButton.sendAccessibilityEvent(
                                AccessibilityEvent.TYPE_VIEW_FOCUSED,
                            )
                        }
                    }
                }
            }

            skipViewModel.customHiddenPublisher.observe(lifecycleOwnerWrapper.lifecycleOwner) { isSkipBannerHidden ->
                binding.castBannerContainer.skipBannerView.root.isVisible = isSkipBannerHidden.not()
                if (!isSkipBannerHidden) {
                    // Moves accessibility focus to the skip banner after a short delay
                    lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
                        delay(500)
                        withContext(Dispatchers.Main) {
                            binding.castBannerContainer.skipBannerView.root.sendAccessibilityEvent(
                                AccessibilityEvent.TYPE_VIEW_FOCUSED,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the key-up of space triggers the SPACE shortcut; the key-down still goes through
        // super and onKeyDown, where space is not mapped.
        return if (event.keyCode == KeyEvent.KEYCODE_SPACE && event.action == KeyEvent.ACTION_UP) {
            viewModelController.viewModel.keyboardAction.execute(JasperKeyboardShortcut.SPACE)
            // Returns false without calling super, so the space key-up is not dispatched to the
            // focused view.
            false
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Both the top-row and numpad digit keys map to the same KEY_0 to KEY_9 shortcuts; any key
        // not listed yields null.
        val keyboardShortcut: JasperKeyboardShortcut? = when (keyCode) {
            KeyEvent.KEYCODE_M -> JasperKeyboardShortcut.KEY_M
            KeyEvent.KEYCODE_DPAD_RIGHT -> JasperKeyboardShortcut.ARROW_RIGHT
            KeyEvent.KEYCODE_DPAD_LEFT -> JasperKeyboardShortcut.ARROW_LEFT
            KeyEvent.KEYCODE_C -> JasperKeyboardShortcut.KEY_C
            KeyEvent.KEYCODE_D -> JasperKeyboardShortcut.KEY_D
            KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_NUMPAD_0 -> JasperKeyboardShortcut.KEY_0
            KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_NUMPAD_1 -> JasperKeyboardShortcut.KEY_1
            KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_NUMPAD_2 -> JasperKeyboardShortcut.KEY_2
            KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_NUMPAD_3 -> JasperKeyboardShortcut.KEY_3
            KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_NUMPAD_4 -> JasperKeyboardShortcut.KEY_4
            KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_NUMPAD_5 -> JasperKeyboardShortcut.KEY_5
            KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_NUMPAD_6 -> JasperKeyboardShortcut.KEY_6
            KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_NUMPAD_7 -> JasperKeyboardShortcut.KEY_7
            KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_NUMPAD_8 -> JasperKeyboardShortcut.KEY_8
            KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_NUMPAD_9 -> JasperKeyboardShortcut.KEY_9
            KeyEvent.KEYCODE_ESCAPE -> JasperKeyboardShortcut.ESCAPE
            else -> null
        }
        // A mapped key is consumed by returning true, so the default handling (for example, focus
        // movement on the D-pad arrows) does not also run.
        return if (keyboardShortcut != null) {
            viewModelController.viewModel.keyboardAction.execute(keyboardShortcut)
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Each panel replaces whatever is in cast_fragment_container_view and is added to the back
     * stack, so back dismisses it.
     */
    override fun openContentSwitcher() {
        val fragment = CastContentSwitcherFragment()
        fragment.panelDidCloseListener = this
        // Only the content switcher gets the subscription listener; the info and language panels
        // set only the close listener.
        fragment.handleNavigateToSubscriptionListener = this
        supportFragmentManager.beginTransaction()
            .setCustomSlideAnimation(SlideAnimation.FROM_BOTTOM)
            .replace(R.id.cast_fragment_container_view, fragment)
            .addToBackStack(null)
            .commit()

        // Making the controls behind the panel non-focusable keeps keyboard and accessibility
        // focus inside the panel until panelDidClose turns them back on.
        setControlsFocusable(false)
    }

    override fun openInfoPanel() {
        val fragment = CastInfoPanelFragment()
        fragment.panelDidCloseListener = this
        supportFragmentManager.beginTransaction()
            .setCustomSlideAnimation(SlideAnimation.FROM_BOTTOM)
            .replace(R.id.cast_fragment_container_view, fragment)
            .addToBackStack(null)
            .commit()

        setControlsFocusable(false)
    }

    override fun openLanguagePanel() {
        val fragment = CastLanguageFragment()
        fragment.panelDidCloseListener = this
        supportFragmentManager.beginTransaction()
            .setCustomSlideAnimation(SlideAnimation.FROM_BOTTOM)
            .replace(R.id.cast_fragment_container_view, fragment)
            .addToBackStack(null)
            .commit()

        setControlsFocusable(false)
    }

    /**
     * Closing the remote finishes the activity.
     */
    override fun close() {
        finish()
    }

    /**
     * Subscription navigation is handed to the shared JasperCaster instance for this context.
     */
    override fun handleNavigateToSubscription(contentId: String) {
        val jasperCaster = JasperCaster.getInstance(this)
        jasperCaster.handleNavigationToSubscription(contentId)
    }

    /**
     * Handles the case where the Panel is being closed after a clicking on a button to open a Cast Panel.
     */
    override fun panelDidClose() {
        setControlsFocusable(true)
    }

    /**
     * Lets the layout draw behind the system bars and hides them; used in landscape only.
     */
    private fun hideSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, binding.root)

        // Hides the status and navigation bars together.
        controller.hide(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.navigationBars())

        // A swipe from the edge shows the bars temporarily, after which they hide again.
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Restores fitting to system windows so content is laid out inside the bars again, and shows
     * them.
     */
    private fun showSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val controller = WindowInsetsControllerCompat(window, binding.root)
        controller.show(WindowInsetsCompat.Type.systemBars())
    }

    private fun updateStatusContainerConstraints(isSeekBarHidden: Boolean) {
        // Layouts without a status container skip the re-anchoring entirely.
        val statusContainer = binding.statusContainer ?: return

        val constraintSet = ConstraintSet().apply {
            clone(binding.expandedControllerLayout)

            // The existing bottom constraint is cleared first so the container ends up with
            // exactly one bottom anchor.
            clear(statusContainer.id, ConstraintSet.BOTTOM)
            // With the seek bar hidden the container sits 52 dp above the controls container; with
            // it visible, 12 dp above the seek bar. The margin applies to the container's bottom
            // edge.
            connect(
                statusContainer.id,
                ConstraintSet.BOTTOM,
                if (isSeekBarHidden) binding.controlsContainer.id else binding.castSeekBar.root.id,
                ConstraintSet.TOP,
                (if (isSeekBarHidden) 52f.getDpToPx() else 12f.getDpToPx()).toInt(),
            )
        }
        constraintSet.applyTo(binding.expandedControllerLayout)
    }

    private fun updateDescribedVideoButtonTint(isDescribedVideoAvailable: Boolean) {
        if (isDescribedVideoAvailable) {
            // A selected button takes the theme's jasperPlayerSeekBarProgressColor, falling back
            // to colorPrimaryBlue when the theme does not define it; otherwise it is tinted white.
            binding.describedVideoButton.setColorFilter(
                MaterialColors.getColor(
                    this,
                    R.attr.jasperPlayerSeekBarProgressColor,
                    resources.getColor(R.color.colorPrimaryBlue, null),
                ),
            )
        } else {
            binding.describedVideoButton.setColorFilter(resources.getColor(android.R.color.white, null))
        }
    }

    /**
     * Views missing from the current layout variant are skipped by the safe calls, so the same
     * method serves portrait and landscape.
     */
    private fun setControlsFocusable(isFocusable: Boolean) {
        binding.contentTitle.isFocusable = isFocusable
        binding.contentSubtitle.isFocusable = isFocusable
        binding.chevron.isFocusable = isFocusable
        binding.dismissAdButton.isFocusable = isFocusable
        binding.buttonPlayPauseToggle.isFocusable = isFocusable
        binding.skipForwardButton.isFocusable = isFocusable
        binding.skipBackwardButton.isFocusable = isFocusable
        binding.statusContainer?.isFocusable = isFocusable
        binding.remoteMediaRouteButton.isFocusable = isFocusable
        binding.castStatus.isFocusable = isFocusable
        binding.castSeekBar.seekBar.isFocusable = isFocusable
        binding.castSeekBar.remainingTime.isFocusable = isFocusable
        binding.closedCaptionsButton?.isFocusable = isFocusable
        binding.describedVideoButton.isFocusable = isFocusable
        binding.contentSwitcherButton?.isFocusable = isFocusable
        binding.infoButton?.isFocusable = isFocusable
        binding.muteButton.isFocusable = isFocusable
        binding.castLiveIndicatorButton.isFocusable = isFocusable
    }

    /**
     * Posts an action to update the banner visibility.
     * If there are additional consecutive calls to change the visibility, previous ones are removed.
     *
     * @param bannerView The view representing the banner.
     * @param isHidden Whether the banner should be hidden or not.
     */
    private fun postBannerVisibilityUpdate(bannerView: View, isHidden: Boolean) {
        // Drops every pending post on bannerHandler; if hidden changes to false and then true
        // before the queue runs, only the true update is animated.
        bannerHandler.removeCallbacksAndMessages(null)
        // Posting defers the change to a later main-loop turn, so the transition begins from the
        // layout's settled state.
        bannerHandler.post {
            animateBannerVisibility(bannerView, isHidden)
        }
    }

    /**
     * Animates the visibility change of the banner using a transition.
     *
     * @param bannerView The view representing the banner.
     * @param isHidden Whether the banner should be hidden or not.
     */
    private fun animateBannerVisibility(bannerView: View, isHidden: Boolean) {
        // Begin a delayed transition to animate visibility changes
        TransitionManager.beginDelayedTransition(
            binding.expandedControllerLayout,
            TransitionSet()
                .setDuration(400)
                .addTransition(ChangeBounds().setInterpolator(DecelerateInterpolator())),
        )

        // Update banner constraints based on its visibility
        updateBannerConstraints(bannerView, isHidden)
    }

    /**
     * Updates the banner constraints based on its visibility.
     *
     * For portrait layout, the controls container is anchored above the banner when it is visible.
     * In landscape layout, optional content items are anchored above the banner
     * when the banner is visible.
     *
     * When the banner is hidden, it is moved below the bottom of the expanded controller layout.
     */
    private fun updateBannerConstraints(bannerView: View, isHidden: Boolean) {
        // The root layout's tag picks the variant; any other tag, including none, takes the
        // portrait path.
        if (binding.expandedControllerLayout.tag == "landscape_layout") {
            updateLandscapeBannerConstraints(bannerView, isHidden)
        } else {
            updatePortraitBannerConstraints(bannerView, isHidden)
        }
    }

    private fun updateLandscapeBannerConstraints(bannerView: View, isHidden: Boolean) {
        // Layouts without a content item container leave the banner constraints unchanged.
        val contentItemContainer = binding.contentItemContainer ?: return

        val constraintSet = ConstraintSet().apply {
            clone(binding.expandedControllerLayout)

            // Clear constraints that may cause conflicts
            clear(contentItemContainer.id, ConstraintSet.BOTTOM)
            // Both vertical banner constraints are cleared so the banner is anchored by only the
            // one edge set below.
            clear(bannerView.id, ConstraintSet.TOP)
            clear(bannerView.id, ConstraintSet.BOTTOM)

            // Anchor content item container above the banner if it is visible,
            // or directly to the bottom of the parent layout if hidden
            val anchorId = if (isHidden) ConstraintSet.PARENT_ID else bannerView.id
            val anchorSide = if (isHidden) ConstraintSet.BOTTOM else ConstraintSet.TOP
            val marginTop = if (isHidden) 0 else 16f.getDpToPx().toInt()

            // Hidden: the content items sit on the parent's bottom with no margin. Visible: they
            // sit 16 dp above the banner's top, the margin applying to the container's bottom
            // edge.
            connect(contentItemContainer.id, ConstraintSet.BOTTOM, anchorId, anchorSide, marginTop)

            // Place the banner's top at the parent's bottom if it is hidden, else its bottom
            val bannerAnchorSide = if (isHidden) ConstraintSet.TOP else ConstraintSet.BOTTOM

            // A hidden banner has its top at the parent's bottom, placing it just past the screen
            // edge; a visible banner has its bottom there, so it sits inside the screen.
            connect(bannerView.id, bannerAnchorSide, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
        constraintSet.applyTo(binding.expandedControllerLayout)
    }

    private fun updatePortraitBannerConstraints(bannerView: View, isHidden: Boolean) {
        val constraintSet = ConstraintSet().apply {
            clone(binding.expandedControllerLayout)

            // Clear constraints that may cause conflicts
            clear(binding.controlsContainer.id, ConstraintSet.BOTTOM)
            clear(bannerView.id, ConstraintSet.TOP)
            clear(bannerView.id, ConstraintSet.BOTTOM)

            // Anchor the controls container above the banner if it is visible,
            // or directly to the bottom of the parent layout if hidden
            val anchorId = if (isHidden) ConstraintSet.PARENT_ID else bannerView.id
            val anchorSide = if (isHidden) ConstraintSet.BOTTOM else ConstraintSet.TOP
            // The controls container's bottom margin is 80 dp from the parent's bottom when the
            // banner is hidden and 52 dp above the banner when it is shown.
            val marginTop = if (isHidden) 80f.getDpToPx().toInt() else 52f.getDpToPx().toInt()

            // Same anchoring as the landscape path, but applied to the controls container instead
            // of the content items.
            connect(binding.controlsContainer.id, ConstraintSet.BOTTOM, anchorId, anchorSide, marginTop)

            // Place the banner's top at the parent's bottom if it is hidden, else its bottom
            val bannerAnchorSide = if (isHidden) ConstraintSet.TOP else ConstraintSet.BOTTOM

            connect(bannerView.id, bannerAnchorSide, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
        constraintSet.applyTo(binding.expandedControllerLayout)
    }

    private fun applyOrientation(isLandscape: Boolean) {
        if (isLandscape) {
            hideSystemBars()
        } else {
            showSystemBars()
        }

        // The controller is told the orientation so the view model can adapt its state to the
        // layout.
        viewModelController.updateOrientation(isLandscape)
    }

    /**
     * Starts a 400 ms decelerating bounds transition on the root layout, so the next layout change
     * there is animated rather than applied at once.
     */
    private fun beginExpandedLayoutTransition() {
        TransitionManager.beginDelayedTransition(
            binding.expandedControllerLayout,
            TransitionSet()
                .setDuration(400)
                .addTransition(ChangeBounds().setInterpolator(DecelerateInterpolator())),
        )
    }
}
