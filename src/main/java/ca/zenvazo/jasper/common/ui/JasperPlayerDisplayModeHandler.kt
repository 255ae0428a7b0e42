/*
 * Sets the sizes, margins, paddings and text sizes of a video player's overlays for one of five
 * display modes, and remembers the chosen mode so overlays styled later can reuse it. A caller
 * picks a mode through one of the setXxxDisplayMode extensions, which build a fresh Size and pass
 * it to applyDisplayModeSizes. That function stores the Size in an atomic holder and runs one
 * private helper per overlay group, and each helper writes values from the Size into its views'
 * layout params. The language, error and confirmation-popup styling read the stored Size instead
 * of taking one, so they do nothing until a display mode has been applied at least once. Size is a
 * sealed set of fixed numeric presets, and Large and XLarge inherit every value from Medium.
 */
package ca.zenvazo.jasper.common.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.overlay.ConfirmationPopupOverlay
import ca.zenvazo.jasper.common.ui.overlay.LanguageOverlay
import ca.zenvazo.jasper.common.utils.getDpToPx
import ca.zenvazo.jasper.databinding.ViewJasperPlayerBinding

import kotlinx.atomicfu.atomic

/**
 * Applies the per-display-mode sizes to the player's views and keeps the
 * active [Size] so that overlays styled later can reuse it.
 */
internal object JasperPlayerDisplayModeHandler {
    /**
     * Holds the last applied Size. It is shared between applyDisplayModeSizes, which writes it,
     * and the overlay styling extensions, which read it. It stays null until the first display
     * mode is applied, and that null is what the early returns in those extensions check.
     */
    private val currentSize = atomic<Size?>(null)

    /**
     * The [Size] currently applied to the player view, or null if
     * [applyDisplayModeSizes] has not run yet.
     */
    fun getCurrentSize(): Size? = currentSize.value

    /**
     * Being private, it is only called from this object, and applyDisplayModeSizes is its only
     * caller.
     */
    private fun setCurrentSize(size: Size?) {
        currentSize.value = size
    }

    /**
     * Stores the Size before touching any view. Each helper then receives modeSize directly rather
     * than reading it back, so none of the eight helpers depends on the stored value.
     */
    internal fun applyDisplayModeSizes(playerBinding: ViewJasperPlayerBinding, modeSize: Size)
    {
        setCurrentSize(modeSize)

        playerBinding.applyPlayerOverlaySizes(modeSize)
        playerBinding.applyLoadingOverlaySizes(modeSize)
        playerBinding.applyAdOverlaySizes(modeSize)
        playerBinding.applyErrorOverlaySizes(modeSize)
        playerBinding.applyBlackoutOverlaySizes(modeSize)
        playerBinding.applySkipBreaksSizes(modeSize)
        playerBinding.applyToastSizes(modeSize)
        playerBinding.applyAdBreakInfoSizes(modeSize)
    }

    /**
     * Each mode setter builds a new Size instance per call. Large and XLarge carry Medium's values
     * unchanged, so those three modes produce the same layout.
     */
    internal fun ViewJasperPlayerBinding.setLargeDisplayMode() =
        applyDisplayModeSizes(this, Size.Large())

    internal fun ViewJasperPlayerBinding.setXLargeDisplayMode() =
        applyDisplayModeSizes(this, Size.XLarge())

    internal fun ViewJasperPlayerBinding.setMediumDisplayMode() =
        applyDisplayModeSizes(this, Size.Medium())

    internal fun ViewJasperPlayerBinding.setSmallDisplayMode() =
        applyDisplayModeSizes(this, Size.Small())

    /**
     * Mini is the only preset with optionsContainerSizes.positionTop set to true, which moves the
     * display options container to the top of its parent in applyPlayerOverlaySizes.
     */
    internal fun ViewJasperPlayerBinding.setMiniDisplayMode() =
        applyDisplayModeSizes(this, Size.Mini())

    /**
     * Sizes the countdown labels and the learn-more view inside playerAdBreakInfo, then sets the
     * bottom margin of playerAdBreakInfo itself. For example, Small uses countdown text 10,
     * learn-more height 24 and the small background drawable, while Medium uses 12, 34 and the
     * regular drawable.
     */
    private fun ViewJasperPlayerBinding.applyAdBreakInfoSizes(sizes: Size)
    {
        with(playerAdBreakInfo.binding) {
            // TextView.setTextSize(float) reads its value as scaled pixels, so text sizes are
            // passed as stored, while margins and paddings go through getDpToPx. The three
            // countdown labels share one text size.
            playerAdCounter.setTextSize(sizes.adBreakSizes.countdownTextSize)
            playerAdRemainingTime.setTextSize(sizes.adBreakSizes.countdownTextSize)
            playerAdRemainingTimeShort.setTextSize(sizes.adBreakSizes.countdownTextSize)
            // Only marginStart is written. If the countdown's params are not ConstraintLayout
            // params the margin is left as it was, but the padding on the next line is still
            // applied.
            playerAdCountdown.applyConstraintLayoutParams { layoutParams ->
                layoutParams.applyAdCountdownMargin(sizes)
            }
            playerAdCountdown.setHorizontalPadding(sizes.adBreakSizes.countdownHorizontalPadding.getDpToPx())

            playerAdLearnMore.applyConstraintLayoutParams { layoutParams ->
                layoutParams.applyLearnMoreHeight(sizes)
            }
            // The background is set per mode because Small and Mini use a separate drawable from
            // the Medium-based modes.
            playerAdLearnMore.setBackgroundResource(sizes.adBreakSizes.learnMoreBackgroundResource)
            playerAdLearnMore.setTextSize(sizes.adBreakSizes.learnMoreTextSize)
            playerAdLearnMore.setHorizontalPadding(sizes.adBreakSizes.learnMoreHorizontalPadding.getDpToPx())
        }

        playerAdBreakInfo.applyConstraintLayoutParams {
            it.applyAdBreakBottomMargin(sizes)
        }
    }

    /**
     * The ad fullscreen button uses adFullscreenButtonSize. This is WRAP_CONTENT in the
     * Medium-based modes and 16 in Small and Mini, so only the two smaller modes give it a fixed
     * square.
     */
    private fun ViewJasperPlayerBinding.applyAdOverlaySizes(sizes: Size)
    {
        playerAdOverlay.let {
            it.fullscreenButton.setSquareSize(sizes.adFullscreenButtonSize)
            it.playPauseButton.setSquareSize(sizes.playButtonSize)
            it.backButton.setSquareSize(sizes.backButtonSize)

            it.topLeftButtonsContainer.applyMarginLayoutParams { allLayoutParams ->
                allLayoutParams.applyAdTopLeftMargins(sizes)
            }
        }
    }

    /**
     * Gives the blackout back button the same size and top/start margin as the other overlays'
     * back buttons.
     */
    private fun ViewJasperPlayerBinding.applyBlackoutOverlaySizes(sizes: Size)
    {
        blackoutOverlay.backButton.setSquareSize(sizes.backButtonSize)
        blackoutOverlay.backButton.applyMarginLayoutParams { allLayoutParams ->
            allLayoutParams.applyBlackoutBackButtonMargins(sizes)
        }
    }

    /**
     * Child views are looked up by id inside errorInfoView, and the safe calls skip any child that
     * is not found, so the remaining views are still styled. This is also the path
     * reapplyErrorOverlayStyling runs.
     */
    private fun ViewJasperPlayerBinding.applyErrorOverlaySizes(sizes: Size)
    {
        errorOverlay.let {
            // imageSize is WRAP_CONTENT in the Medium-based modes, which setSquareSize leaves as
            // is, and 30 in Small and Mini.
            it.errorInfoView.findViewById<ImageView>(R.id.errorIcon)?.setSquareSize(sizes.errorSizes.imageSize)

            it.errorInfoView.findViewById<TextView>(R.id.errorTitle)?.let { title ->
                title.setTextSize(sizes.errorSizes.titleSize)
                title.applyMarginLayoutParams { layoutParams ->
                    layoutParams.applyErrorTitleTopMargin(sizes)
                }
            }

            it.errorInfoView.findViewById<TextView>(R.id.errorMessage)?.let { message ->
                message.setTextSize(sizes.errorSizes.messageSize)
                message.applyMarginLayoutParams { layoutParams ->
                    layoutParams.applyErrorMessageTopMargin(sizes)
                }
            }

            // The same containerMargin is written to both start and end, for example 30 per side
            // in Medium and 8 in Small and Mini.
            it.errorInfoView.applyMarginLayoutParams { allLayoutParams ->
                allLayoutParams.applyErrorContainerMargins(sizes)
            }

            it.backButton.setSquareSize(sizes.backButtonSize)
            it.backButton.applyMarginLayoutParams { allLayoutParams ->
                allLayoutParams.applyErrorBackButtonMargins(sizes)
            }
        }
    }

    /**
     * Hands all loading sizes to updateSizes in one call. Margins and heights are converted with
     * getDpToPx first, while warningTextSize and backButtonSize are passed as stored. Only Small
     * overrides LoadingSizes, with 20, 8, 30 and 12f; the other modes use the defaults 24, 12, 40
     * and 16f.
     */
    private fun ViewJasperPlayerBinding.applyLoadingOverlaySizes(sizes: Size)
    {
        loadingOverlay.updateSizes(
            indicatorBottomMarginInPixel = sizes.loadingSizes.indicatorBottomMargin.getDpToPx(),
            warningButtonTopMarginInPixel = sizes.loadingSizes.warningButtonTopMargin.getDpToPx(),
            warningButtonHeightInPixel = sizes.loadingSizes.warningButtonHeight.getDpToPx(),
            warningTextSize = sizes.loadingSizes.warningTextSize,
            backButtonSize = sizes.backButtonSize,
            buttonMarginInPixel = sizes.margin.getDpToPx()
        )
    }

    /**
     * The play/pause button uses playButtonSize, the two skip buttons use buttonSize, and the five
     * toolbar buttons use toolbarButtonSize. For example, Medium gives 80, 48 and 44, and Mini
     * gives 28, 24 and 32.
     */
    private fun ViewJasperPlayerBinding.applyPlayerOverlaySizes(sizes: Size)
    {
        playerOverlay.let {
            it.playPauseButton.setSquareSize(sizes.playButtonSize)
            it.skipBackwardButton.setSquareSize(sizes.buttonSize)
            it.skipForwardButton.setSquareSize(sizes.buttonSize)

            it.displayModeButton.setSquareSize(sizes.toolbarButtonSize)
            it.describedVideoButton.setSquareSize(sizes.toolbarButtonSize)
            it.closedCaptionsButton.setSquareSize(sizes.toolbarButtonSize)
            it.fullscreenButton.setSquareSize(sizes.toolbarButtonSize)
            it.settingsButton.setSquareSize(sizes.toolbarButtonSize)

            // Only Small and Mini set useSmallThumb to true; every other preset keeps the default
            // of false.
            it.seek.seekBar.useSmallThumb = sizes.useSmallThumb
        }

        playerOverlay.backButton.setSquareSize(sizes.backButtonSize)
        // The loading spinner shares playButtonSize, so it fills the same square as the play/pause
        // button in every mode.
        loadingSpinner.setSquareSize(sizes.playButtonSize)
        feedbackActionView.updateStyle(sizes.margin.getDpToPx(), sizes.playButtonSize.getDpToPx())


        playerOverlay.topLeftButtonsContainer.applyMarginLayoutParams { allLayoutParams ->
            allLayoutParams.applyTopLeftMargins(sizes)
        }

        // The tooltip receives seekbarTextSize and margin as stored, without getDpToPx, unlike the
        // margins set around it.
        playerOverlay.seek.seekbarTooltip.setTooltipSize(sizes.seekbarTextSize, sizes.margin)

        playerOverlay.leftIndicatorsContainer.applyConstraintLayoutParams {
            it.applyLeftIndicatorsBottomMargin(sizes)
        }

        // The two branches mirror each other. anchorToTop sets topToTop and clears bottomToBottom,
        // while applyDisplayOptionsMargins sets bottomToBottom and clears topToTop. Because each
        // branch clears the other's anchor, switching between Mini and another mode never leaves
        // the container constrained both ways.
        if (sizes.optionsContainerSizes.positionTop) {
            playerOverlay.displayOptionsContainer.applyConstraintLayoutParams {
                it.anchorToTop()
            }
        } else {
            playerOverlay.displayOptionsContainer.applyConstraintLayoutParams {
                it.applyDisplayOptionsMargins(sizes, this)
            }
        }
    }

    /**
     * Only the bottom margin of the skip-breaks root is adjusted; it is 36 in Small and 48 in the
     * other modes.
     */
    private fun ViewJasperPlayerBinding.applySkipBreaksSizes(sizes: Size)
    {
        skipBreaksButton.root.applyConstraintLayoutParams {
            it.applySkipBreaksButtonMargin(sizes)
        }
    }

    /**
     * Writes both toast margins. For example, Small gives bottom 40 and keeps the default top of
     * 64, and Mini gives 10 for both.
     */
    private fun ViewJasperPlayerBinding.applyToastSizes(sizes: Size)
    {
        toastView.applyConstraintLayoutParams {
            it.applyToastButtonMargins(sizes)
        }
    }

    /**
     * The view must already have layout params, for example from inflation, because params is
     * dereferenced without a null check. Assigning the params back makes the view request a new
     * layout.
     */
    private fun View.setSquareSize(size: Int)
    {
        // Non-positive sizes are layout constants such as WRAP_CONTENT and are kept as they are.
        val actualSize = if (size > 0) size.getDpToPx() else size

        val params = layoutParams
        params.height = actualSize
        params.width = actualSize
        layoutParams = params
    }

    /**
     * Expects a value already in pixels, since callers convert with getDpToPx. It sets left and
     * right padding and keeps the current top and bottom.
     */
    private fun View.setHorizontalPadding(padding: Int)
    {
        setPadding(
            padding,
            paddingTop,
            padding,
            paddingBottom
        )
    }

    /**
     * Casts with as?, so when the view's params are of another type the action is skipped
     * silently. The params are edited in place and then assigned back through
     * View.setLayoutParams, which requests a layout; editing alone would not.
     */
    private fun View.applyConstraintLayoutParams(action: (ConstraintLayout.LayoutParams) -> Unit)
    {
        val layoutParams = layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.apply {
            action(this)
            this@applyConstraintLayoutParams.layoutParams = this
        }
    }

    /**
     * ConstraintLayout.LayoutParams extends ViewGroup.MarginLayoutParams, so this also accepts
     * views placed inside a ConstraintLayout.
     */
    private fun View.applyMarginLayoutParams(action: (ViewGroup.MarginLayoutParams) -> Unit)
    {
        val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.apply {
            action(this)
            this@applyMarginLayoutParams.layoutParams = this
        }
    }

    /**
     * Top and start both get sizes.margin, which is 16 in Medium, 12 in Small and 8 in Mini. The
     * ad, blackout and error back-button helpers below write the same two values.
     */
    private fun ViewGroup.MarginLayoutParams.applyTopLeftMargins(sizes: Size)
    {
        topMargin = sizes.margin.getDpToPx()
        marginStart = sizes.margin.getDpToPx()
    }

    private fun ViewGroup.MarginLayoutParams.applyAdTopLeftMargins(sizes: Size)
    {
        topMargin = sizes.margin.getDpToPx()
        marginStart = sizes.margin.getDpToPx()
    }

    private fun ViewGroup.MarginLayoutParams.applyBlackoutBackButtonMargins(sizes: Size)
    {
        topMargin = sizes.margin.getDpToPx()
        marginStart = sizes.margin.getDpToPx()
    }

    private fun ViewGroup.MarginLayoutParams.applyErrorTitleTopMargin(sizes: Size)
    {
        topMargin = sizes.errorSizes.titleTopMargin.getDpToPx()
    }

    private fun ViewGroup.MarginLayoutParams.applyErrorMessageTopMargin(sizes: Size)
    {
        topMargin = sizes.errorSizes.messageTopMargin.getDpToPx()
    }

    private fun ViewGroup.MarginLayoutParams.applyErrorContainerMargins(sizes: Size)
    {
        marginStart = sizes.errorSizes.containerMargin.getDpToPx()
        marginEnd = sizes.errorSizes.containerMargin.getDpToPx()
    }

    private fun ViewGroup.MarginLayoutParams.applyErrorBackButtonMargins(sizes: Size)
    {
        topMargin = sizes.margin.getDpToPx()
        marginStart = sizes.margin.getDpToPx()
    }

    private fun ConstraintLayout.LayoutParams.applyAdCountdownMargin(sizes: Size)
    {
        marginStart = sizes.adBreakSizes.countdownHorizontalMargin.getDpToPx()
    }

    private fun ConstraintLayout.LayoutParams.applyAdBreakBottomMargin(sizes: Size)
    {
        bottomMargin = sizes.adBreakSizes.bottomMargin.getDpToPx()
    }

    private fun ConstraintLayout.LayoutParams.applyLearnMoreHeight(sizes: Size)
    {
        height = sizes.adBreakSizes.learnMoreHeight.getDpToPx()
    }

    private fun ConstraintLayout.LayoutParams.applyLeftIndicatorsBottomMargin(sizes: Size)
    {
        bottomMargin = sizes.leftIndicatorsContainerBottomMargin.getDpToPx()
    }

    private fun ConstraintLayout.LayoutParams.applyToastButtonMargins(sizes: Size)
    {
        bottomMargin = sizes.toastButtonBottomMargin.getDpToPx()
        topMargin = sizes.toastButtonTopMargin.getDpToPx()
    }

    /**
     * Anchors the options container's bottom to the seek view's root. bottomMargin applies while
     * that root is visible, and goneBottomMargin replaces it when the root is GONE; for example,
     * Medium uses 32 and 8, and Small uses 24 and 8. Clearing topToTop undoes anchorToTop from a
     * previous Mini mode.
     */
    private fun ConstraintLayout.LayoutParams.applyDisplayOptionsMargins(
        sizes: Size,
        binding: ViewJasperPlayerBinding,
    )
    {
        bottomToBottom = binding.playerOverlay.seek.root.id
        goneBottomMargin = sizes.optionsContainerSizes.bottomMargin.getDpToPx()
        bottomMargin = sizes.displayOptionContainerBottomMargin.getDpToPx()
        topToTop = View.NO_ID
    }

    private fun ConstraintLayout.LayoutParams.applySkipBreaksButtonMargin(sizes: Size)
    {
        bottomMargin = sizes.skipBreaksButtonBottomMargin.getDpToPx()
    }

    /**
     * Writes only the anchors, not the margins, so the margins last written by
     * applyDisplayOptionsMargins stay on the params.
     */
    private fun ConstraintLayout.LayoutParams.anchorToTop()
    {
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
    }

    /**
     * Applies the language menu margins of the current [Size]. Does nothing
     * while no display mode has been applied.
     */
    internal fun LanguageOverlay.setLanguageMenuSpacing()
    {
        // Reads the stored Size once, so all five views are styled from the same mode.
        val size = currentSize.value ?: return
        binding.titleContainer.applyConstraintLayoutParams {
            it.applyLanguageTitleMargins(size)
        }
        binding.audioTitle.applyConstraintLayoutParams {
            it.applyLanguageAudioTitleMargin(size)
        }
        binding.audioOptions.applyConstraintLayoutParams {
            it.applyLanguageAudioListMargins(size)
        }
        binding.ccTitle.applyConstraintLayoutParams {
            it.applyLanguageCcTitleMargin(size)
        }
        binding.ccOptions.applyConstraintLayoutParams {
            it.applyLanguageCcListMargins(size)
        }
    }

    private fun ConstraintLayout.LayoutParams.applyLanguageTitleMargins(sizes: Size)
    {
        marginStart = sizes.languageSizes.titleHorizontalMargin.getDpToPx()
        marginStart = sizes.languageSizes.titleHorizontalMargin.getDpToPx()
        topMargin = sizes.languageSizes.titleVerticalMargin.getDpToPx()
    }

    /**
     * The audio and closed-caption sections share listHeaderTopMargin, listTopMargin and
     * listHorizontalMargin, so the two lists line up. Medium uses 16, 8 and 32, while Small and
     * Mini keep the defaults 12, 4 and 16.
     */
    private fun ConstraintLayout.LayoutParams.applyLanguageAudioTitleMargin(sizes: Size)
    {
        topMargin = sizes.languageSizes.listHeaderTopMargin.getDpToPx()
    }

    private fun ConstraintLayout.LayoutParams.applyLanguageAudioListMargins(sizes: Size)
    {
        marginStart = sizes.languageSizes.listHorizontalMargin.getDpToPx()
        marginEnd = sizes.languageSizes.listHorizontalMargin.getDpToPx()
        topMargin = sizes.languageSizes.listTopMargin.getDpToPx()
    }

    private fun ConstraintLayout.LayoutParams.applyLanguageCcTitleMargin(sizes: Size)
    {
        topMargin = sizes.languageSizes.listHeaderTopMargin.getDpToPx()
    }

    private fun ConstraintLayout.LayoutParams.applyLanguageCcListMargins(sizes: Size)
    {
        marginStart = sizes.languageSizes.listHorizontalMargin.getDpToPx()
        marginEnd = sizes.languageSizes.listHorizontalMargin.getDpToPx()
        topMargin = sizes.languageSizes.listTopMargin.getDpToPx()
    }

    /**
     * Re-applies error-overlay sizing against the current [Size]. Does nothing
     * while no display mode has been applied.
     */
    internal fun ViewJasperPlayerBinding.reapplyErrorOverlayStyling()
    {
        // Lets code outside this object restyle the error overlay without passing a Size. It uses
        // the stored mode, the same values the last applyDisplayModeSizes wrote.
        val size = currentSize.value ?: return
        applyErrorOverlaySizes(size)
    }

    /**
     * Sizes the confirmation popup's text, padding and buttons against the
     * current [Size]. Does nothing while no display mode has been applied.
     */
    internal fun ConfirmationPopupOverlay.adjustSize()
    {
        // A single read of the stored Size, so the text, padding and buttons all come from one
        // mode.
        val size = currentSize.value ?: return
        binding.apply {
            title.setTextSize(size.popupSizes.titleSize)
            description.setTextSize(size.popupSizes.messageSize)
            description.applyMarginLayoutParams { layoutParams ->
                layoutParams.applyPopupMessageMargin(size)
            }
            // The same padding goes on all four sides: 24 in Medium, 10 in Small and 8 in Mini.
            container.setPadding(
                size.popupSizes.containerPadding.getDpToPx(),
                size.popupSizes.containerPadding.getDpToPx(),
                size.popupSizes.containerPadding.getDpToPx(),
                size.popupSizes.containerPadding.getDpToPx()
            )
            // Height is changed in place on the existing params. It reaches the view when the
            // following applyMarginLayoutParams assigns the same params object back, provided they
            // are margin params.
            acceptButton.layoutParams.height = size.popupSizes.buttonsHeight.getDpToPx()
            acceptButton.applyMarginLayoutParams { layoutParams ->
                layoutParams.applyPopupButtonsTopMargin(size)
            }
            declineButton.layoutParams.height = size.popupSizes.buttonsHeight.getDpToPx()
            // The decline button's top margin is buttonsSpacing, while the accept button's is
            // buttonsTopMargin. In Medium, for example, that is 30 above accept and 8 above
            // decline.
            declineButton.applyMarginLayoutParams { layoutParams ->
                layoutParams.applyPopupButtonsSpacing(size)
            }
        }
    }

    private fun ViewGroup.MarginLayoutParams.applyPopupMessageMargin(size: Size)
    {
        topMargin = size.popupSizes.messageTopMargin.getDpToPx()
    }

    private fun ViewGroup.MarginLayoutParams.applyPopupButtonsTopMargin(size: Size)
    {
        topMargin = size.popupSizes.buttonsTopMargin.getDpToPx()
    }

    private fun ViewGroup.MarginLayoutParams.applyPopupButtonsSpacing(size: Size)
    {
        topMargin = size.popupSizes.buttonsSpacing.getDpToPx()
    }

    /**
     * Int fields pass through getDpToPx where the helpers apply them, except the ones handed as
     * stored to other views' methods. Non-positive ints such as WRAP_CONTENT are kept by
     * setSquareSize. Float fields are text sizes. Fields with defaults are shared by every preset
     * that does not override them, while errorSizes and popupSizes have no default, so each preset
     * must supply them.
     */
    sealed class Size(
        val playButtonSize: Int,
        val buttonSize: Int,
        val adFullscreenButtonSize: Int,
        val margin: Int,
        val backButtonSize: Int,
        val toolbarButtonSize: Int,
        val seekbarTextSize: Float,
        val useSmallThumb: Boolean = false,
        val displayOptionContainerBottomMargin: Int = 32,
        val leftIndicatorsContainerBottomMargin: Int = 42,
        val skipBreaksButtonBottomMargin: Int = 48,
        val toastButtonBottomMargin: Int = 50,
        val toastButtonTopMargin: Int = 64,
        val errorSizes: ErrorSizes,
        val popupSizes: PopupSizes,
        val optionsContainerSizes: OptionsContainerSizes = OptionsContainerSizes(),
        val loadingSizes: LoadingSizes = LoadingSizes(),
        val languageSizes: LanguageSizes = LanguageSizes(),
        val adBreakSizes: AdBreakSizes = AdBreakSizes(),
    )
    {
        /**
         * positionTop picks the branch in applyPlayerOverlaySizes, and bottomMargin is used only
         * as goneBottomMargin in the bottom-anchored branch.
         */
        data class OptionsContainerSizes(
            val positionTop: Boolean = false,
            val bottomMargin: Int = 8,
        )

        /**
         * Medium differs from these defaults only in countdownHorizontalMargin (24). Small and
         * Mini both use the small learn-more drawable and height 24.
         */
        data class AdBreakSizes(
            val bottomMargin: Int = 16,
            val countdownTextSize: Float = 12f,
            val countdownHorizontalPadding: Int = 4,
            val countdownHorizontalMargin: Int = 16,
            val learnMoreTextSize: Float = 14f,
            val learnMoreHorizontalPadding: Int = 8,
            val learnMoreBackgroundResource: Int = R.drawable.jasper_ad_button_background,
            val learnMoreHeight: Int = 34,
        )

        /**
         * The defaults are used by the Medium-based presets and Mini; only Small supplies its own
         * values.
         */
        data class LoadingSizes(
            val indicatorBottomMargin: Int = 24,
            val warningButtonTopMargin: Int = 12,
            val warningButtonHeight: Int = 40,
            val warningTextSize: Float = 16f,
        )

        /**
         * The defaults are used by Small and Mini, while Medium overrides all five values.
         */
        data class LanguageSizes(
            val titleHorizontalMargin: Int = 16,
            val titleVerticalMargin: Int = 12,
            val listHeaderTopMargin: Int = 12,
            val listTopMargin: Int = 4,
            val listHorizontalMargin: Int = 16,
        )

        /**
         * These fields have no defaults, so every preset states each error size explicitly.
         */
        data class ErrorSizes(
            internal val titleTopMargin: Int,
            internal val titleSize: Float,
            internal val messageTopMargin: Int,
            internal val messageSize: Float,
            internal val imageSize: Int,
            internal val containerMargin: Int,
        )

        data class PopupSizes(
            internal val titleSize: Float,
            internal val messageTopMargin: Int,
            internal val messageSize: Float,
            internal val containerPadding: Int,
            internal val buttonsTopMargin: Int,
            internal val buttonsSpacing: Int,
            internal val buttonsHeight: Int,
        )

        /**
         * Declared open so Large and XLarge can reuse its values. Its fields left unset fall back
         * to the Size defaults, such as a display options bottom margin of 32 and a toast top
         * margin of 64.
         */
        open class Medium : Size(
            playButtonSize = 80,
            buttonSize = 48,
            adFullscreenButtonSize = ViewGroup.LayoutParams.WRAP_CONTENT,
            margin = 16,
            backButtonSize = 44,
            toolbarButtonSize = 44,
            seekbarTextSize = 18f,
            errorSizes = ErrorSizes(
                titleTopMargin = 8,
                titleSize = 26f,
                messageTopMargin = 9,
                messageSize = 16f,
                imageSize = ViewGroup.LayoutParams.WRAP_CONTENT,
                containerMargin = 30,
            ),
            popupSizes = PopupSizes(
                titleSize = 26f,
                messageTopMargin = 9,
                messageSize = 16f,
                containerPadding = 24,
                buttonsTopMargin = 30,
                buttonsSpacing = 8,
                buttonsHeight = 40
            ),
            languageSizes = LanguageSizes(
                titleHorizontalMargin = 24,
                titleVerticalMargin = 16,
                listHeaderTopMargin = 16,
                listTopMargin = 8,
                listHorizontalMargin = 32,
            ),
            adBreakSizes = AdBreakSizes(
                bottomMargin = 16,
                countdownTextSize = 12f,
                countdownHorizontalPadding = 4,
                countdownHorizontalMargin = 24,
                learnMoreTextSize = 14f,
                learnMoreHorizontalPadding = 8,
                learnMoreBackgroundResource = R.drawable.jasper_ad_button_background,
                learnMoreHeight = 34,
            ),
        )

        /**
         * Neither Large nor XLarge overrides anything.
         */
        class Large : Medium()

        class XLarge : Medium()

        /**
         * Sets its own bottom margins (24, 34, 36 and 40) but keeps the default
         * toastButtonTopMargin of 64.
         */
        class Small : Size(
            playButtonSize = 52,
            buttonSize = 36,
            adFullscreenButtonSize = 16,
            margin = 12,
            backButtonSize = 40,
            toolbarButtonSize = 38,
            seekbarTextSize = 14f,
            useSmallThumb = true,
            displayOptionContainerBottomMargin = 24,
            leftIndicatorsContainerBottomMargin = 34,
            skipBreaksButtonBottomMargin = 36,
            toastButtonBottomMargin = 40,
            errorSizes = ErrorSizes(
                titleTopMargin = 8,
                titleSize = 16f,
                messageTopMargin = 10,
                messageSize = 12f,
                imageSize = 30,
                containerMargin = 8,
            ),
            popupSizes = PopupSizes(
                titleSize = 14f,
                messageTopMargin = 4,
                messageSize = 12f,
                containerPadding = 10,
                buttonsTopMargin = 12,
                buttonsSpacing = 4,
                buttonsHeight = 32,
            ),
            loadingSizes = LoadingSizes(
                indicatorBottomMargin = 20,
                warningButtonTopMargin = 8,
                warningButtonHeight = 30,
                warningTextSize = 12f,
            ),
            adBreakSizes = AdBreakSizes(
                bottomMargin = 8,
                countdownTextSize = 10.0f,
                countdownHorizontalPadding = 4,
                countdownHorizontalMargin = 10,
                learnMoreTextSize = 10f,
                learnMoreHorizontalPadding = 6,
                learnMoreBackgroundResource = R.drawable.jasper_ad_button_background_small,
                learnMoreHeight = 24,
            ),
        )

        /**
         * Because positionTop is true here, the bottom-anchored branch is skipped, so
         * displayOptionContainerBottomMargin and optionsContainerSizes.bottomMargin are never
         * written in this mode.
         */
        class Mini : Size(
            playButtonSize = 28,
            buttonSize = 24,
            adFullscreenButtonSize = 16,
            margin = 8,
            backButtonSize = 36,
            toolbarButtonSize = 32,
            seekbarTextSize = 14f,
            useSmallThumb = true,
            displayOptionContainerBottomMargin = 32,
            leftIndicatorsContainerBottomMargin = 42,
            optionsContainerSizes = OptionsContainerSizes(positionTop = true),
            skipBreaksButtonBottomMargin = 48,
            toastButtonBottomMargin = 10,
            toastButtonTopMargin = 10,
            errorSizes =
                ErrorSizes(
                    titleTopMargin = 2,
                    titleSize = 13f,
                    messageTopMargin = 2,
                    messageSize = 11f,
                    imageSize = 30,
                    containerMargin = 8,
                ),
            popupSizes =
                PopupSizes(
                    titleSize = 13f,
                    messageTopMargin = 2,
                    messageSize = 11f,
                    containerPadding = 8,
                    buttonsTopMargin = 12,
                    buttonsSpacing = 4,
                    buttonsHeight = 30,
                ),
            adBreakSizes =
                AdBreakSizes(
                    bottomMargin = 4,
                    countdownTextSize = 10f,
                    countdownHorizontalPadding = 4,
                    countdownHorizontalMargin = 4,
                    learnMoreTextSize = 10f,
                    learnMoreHorizontalPadding = 4,
                    learnMoreBackgroundResource = R.drawable.jasper_ad_button_background_small,
                    learnMoreHeight = 24,
                ),
        )
    }
}
