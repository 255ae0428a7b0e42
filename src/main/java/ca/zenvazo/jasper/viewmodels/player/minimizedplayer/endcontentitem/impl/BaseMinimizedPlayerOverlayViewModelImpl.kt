/*
 * Builds the view model for an overlay shown over a minimized player. Every text label takes its
 * text, its hidden flag and sometimes its accessibility label by mapping one shared stream of
 * content items. Buttons, tooltips and accessibility hints come from a factory and are created
 * only when first read. Remote keys go through a lazily built action, either to the exit callback
 * or to the action delegate. Some labels decide whether they are hidden from the cast label's
 * hidden stream, so cast must be declared before those labels.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.utils.secondsToFormattedTimeNoSeconds
import ca.zenvazo.jasper.utils.toAccessibilityTime
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.JasperBaseMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.JasperMinimizedPlayerOverlayContentItem
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayViewModelFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

/**
 * Abstract base for minimized-player overlay view models. The default factory is built from the
 * same constructor arguments. The class delegates the factory interface to it and also forwards
 * each create method to it explicitly, so a subclass can override any of them.
 */
abstract class BaseMinimizedPlayerOverlayViewModelImpl(
    protected val i18n: I18N,
    protected val context: MinimizedPlayerOverlayContext,
    private val actionDelegate: MinimizedPlayerOverlayActionDelegate,
    private val isOverlayVisible: Publisher<Boolean>,
    contentItem: Publisher<JasperMinimizedPlayerOverlayContentItem>,
    onExitAction: () -> Unit,
    private val viewModelFactory: MinimizedPlayerOverlayViewModelFactoryImpl = MinimizedPlayerOverlayViewModelFactoryImpl(
        i18n,
        context,
        actionDelegate,
        isOverlayVisible,
        contentItem,
        onExitAction
    )
) : MutableViewModel(), JasperBaseMinimizedPlayerOverlayViewModel, MinimizedPlayerOverlayViewModelFactory by viewModelFactory {
    /**
     * Stateless helpers that fill in labels and buttons. Where a helper needs instance state, the
     * instance is passed to it as impl.
     */
    companion object {
        private fun toImageFlow(item: JasperMinimizedPlayerOverlayContentItem): ImageFlow {
            // Only the last constructor argument, the item's background image, is set; the other
            // four are null.
            return SimpleImageFlow(null, null, null, null, item.backgroundImage)
        }

        /**
         * True for every image state except SUCCESS, so the background stays hidden while an image
         * is loading or after it fails.
         */
        private fun isImageNotLoaded(state: ImageState) = state != ImageState.SUCCESS

        private fun mapBackgroundImage(
            metadata: Publisher<JasperMinimizedPlayerOverlayContentItem>,
            width: ImageWidth,
            height: ImageHeight
        ): Publisher<ImageFlow> {
            return metadata.map(::toImageFlow)
        }

        /**
         * Converts contentDuration to a Float and keeps it only if it is greater than zero, then
         * formats it without seconds. A null, zero or negative duration gives "", and the label
         * then hides itself.
         */
        private fun durationText(impl: BaseMinimizedPlayerOverlayViewModelImpl, item: JasperMinimizedPlayerOverlayContentItem): String {
            return item.contentDuration
                ?.toFloat()
                ?.takeIf { it > 0 }
                ?.let { it.secondsToFormattedTimeNoSeconds(impl.i18n) }
                ?: ""
        }

        private fun bindContentDuration(
            metadata: Publisher<JasperMinimizedPlayerOverlayContentItem>,
            impl: BaseMinimizedPlayerOverlayViewModelImpl,
            model: MutableLabelViewModel
        ) {
            // Each binder sets accessibilityElement to a constant false stream.
            model.accessibilityElement = false.just()
            model.text = metadata.map { item -> durationText(impl, item) }
            // The accessibility label comes from accessibilityDurationText, which works from the
            // raw duration and has no greater-than-zero check.
            model.accessibilityLabel = metadata.map { item -> accessibilityDurationText(impl, item) }
            // The hidden flag follows the visible text. For example, contentDuration 0 gives text
            // "", so hidden is true.
            model.hidden = model.text.map { text -> text.isBlank() }
        }

        /**
         * A missing broadcast year becomes "", which hides the label.
         */
        private fun broadcastYearOrEmpty(item: JasperMinimizedPlayerOverlayContentItem) = item.broadcastYear ?: ""

        private fun bindBroadcastYear(
            metadata: Publisher<JasperMinimizedPlayerOverlayContentItem>,
            model: MutableLabelViewModel
        ) {
            model.accessibilityElement = false.just()
            model.text = metadata.map { item -> broadcastYearOrEmpty(item) }
            // isBlank is used, so a year made only of whitespace also hides the label.
            model.hidden = model.text.map { year -> year.isBlank() }
        }

        private fun titleOrEmpty(item: JasperMinimizedPlayerOverlayContentItem) = item.title ?: ""

        private fun bindTitle(
            metadata: Publisher<JasperMinimizedPlayerOverlayContentItem>,
            model: MutableLabelViewModel
        ) {
            model.accessibilityElement = false.just()
            model.text = metadata.map { item -> titleOrEmpty(item) }
            model.hidden = model.text.map { title -> title.isBlank() }
        }

        private fun subtitleOrEmpty(item: JasperMinimizedPlayerOverlayContentItem) = item.subtitle ?: ""

        private fun bindSubtitle(
            metadata: Publisher<JasperMinimizedPlayerOverlayContentItem>,
            model: MutableLabelViewModel
        ) {
            model.accessibilityElement = false.just()
            model.text = metadata.map { item -> subtitleOrEmpty(item) }
            // safeCombine pairs the latest subtitle text with the latest item. The subtitle shows
            // only for an episodic item with a non-empty subtitle: an item whose isEpisodic is
            // false hides any subtitle. The check is isEmpty, not isBlank, so a whitespace-only
            // subtitle on an episodic item stays visible.
            model.hidden = model.text.safeCombine(metadata).map { (subtitle, item) -> subtitle.isEmpty() || !item.isEpisodic }
        }

        private fun descriptionOrEmpty(item: JasperMinimizedPlayerOverlayContentItem) = item.description ?: ""

        private fun bindDescription(
            metadata: Publisher<JasperMinimizedPlayerOverlayContentItem>,
            model: MutableLabelViewModel
        ) {
            model.accessibilityElement = false.just()
            model.text = metadata.map { item -> descriptionOrEmpty(item) }
            model.hidden = model.text.map { desc -> desc.isBlank() }
        }

        /**
         * A null described-video flag counts as false, and a null contentId becomes "".
         */
        private fun isDescribedVideoOrFalse(item: JasperMinimizedPlayerOverlayContentItem) = item.isDescribedVideo ?: false
        private fun contentIdOrEmpty(item: JasperMinimizedPlayerOverlayContentItem) = item.contentId ?: ""

        private fun castOrEmpty(item: JasperMinimizedPlayerOverlayContentItem) = item.cast ?: ""

        private fun bindCast(
            metadata: Publisher<JasperMinimizedPlayerOverlayContentItem>,
            model: MutableLabelViewModel
        ) {
            model.accessibilityElement = false.just()
            model.text = metadata.map { item -> castOrEmpty(item) }
            model.hidden = model.text.map { cast -> cast.isBlank() }
        }

        private fun genresOrEmpty(item: JasperMinimizedPlayerOverlayContentItem) = item.genres ?: ""

        private fun bindGenres(
            metadata: Publisher<JasperMinimizedPlayerOverlayContentItem>,
            impl: BaseMinimizedPlayerOverlayViewModelImpl,
            model: MutableLabelViewModel
        ) {
            model.accessibilityElement = false.just()
            model.text = metadata.map { item -> genresOrEmpty(item) }
            // Genres are hidden when their text is blank or when the cast label is hidden. For
            // example, a null cast gives cast text "", so cast is hidden, and genres "Drama" are
            // hidden too.
            model.hidden = model.text.safeCombine(impl.cast.hidden).map { (genres, hidden) -> genres.isBlank() || hidden }
        }

        private fun bindCastTitle(impl: BaseMinimizedPlayerOverlayViewModelImpl, model: MutableLabelViewModel) {
            model.accessibilityElement = false.just()
            // The text is a single translated string wrapped in a stream that emits one value; it
            // does not change with the content item.
            model.text = impl.i18n[JasperKWordTranslation.WATCH_NEXT_CAST_TITLE].just()
            // The cast heading shows only when its translation is not blank and the cast label
            // itself is visible.
            model.hidden = model.text.safeCombine(impl.cast.hidden).map { (text, hidden) -> text.isBlank() || hidden }
        }

        private fun appendQfrCode(string: String, item: JasperMinimizedPlayerOverlayContentItem): String {
            // When qfrCode is null or empty the result is "", not the bare prefix. Otherwise the
            // prefix and the code are joined with one space, so prefix "Prefix" and code "X" give
            // "Prefix X".
            return if (item.qfrCode.isNullOrEmpty()) "" else "$string ${item.qfrCode}"
        }

        private fun agvotAndRatingWarnings(item: JasperMinimizedPlayerOverlayContentItem): String {
            return when {
                // Both values present gives them joined with a space: agvotCode "14+" and
                // ratingWarnings "V" give "14+ V". If only one is present, that one is returned;
                // if neither is, "". The ?: "" on the next two branches only satisfies
                // nullability, because both values were already checked.
                item.agvotCode.isNullOrEmpty().not() && item.ratingWarnings.isNullOrEmpty().not() -> "${item.agvotCode} ${item.ratingWarnings}"
                item.agvotCode.isNullOrEmpty().not() -> item.agvotCode ?: ""
                item.ratingWarnings.isNullOrEmpty().not() -> item.ratingWarnings ?: ""
                else -> ""
            }
        }

        /**
         * Both checks use isBlank, so output made only of whitespace also counts as absent.
         */
        private fun isAgvotBlank(agvotAndRating: String) = agvotAndRating.isBlank()

        private fun isMaturityBlank(maturityString: String) = maturityString.isBlank()

        private fun bindAgvot(
            impl: BaseMinimizedPlayerOverlayViewModelImpl,
            metadata: Publisher<JasperMinimizedPlayerOverlayContentItem>,
            model: MutableLabelViewModel
        ) {
            model.accessibilityElement = false.just()
            // mapAgvotAndRatings is called once for the accessibility label and once for the text.
            // This gives two separate mapped streams that carry the same string.
            model.accessibilityLabel = impl.mapAgvotAndRatings(metadata)
            model.text = impl.mapAgvotAndRatings(metadata)
            model.hidden = model.text.map { desc -> isAgvotBlank(desc) }
        }

        private fun bindMaturity(
            impl: BaseMinimizedPlayerOverlayViewModelImpl,
            metadata: Publisher<JasperMinimizedPlayerOverlayContentItem>,
            model: MutableLabelViewModel
        ) {
            model.accessibilityElement = false.just()
            // The visible text and the accessibility label use different translated prefixes but
            // the same qfrCode. Both become "" when there is no code, and the empty text hides the
            // label.
            model.text = impl.prefixedQfrPublisher(impl.i18n[JasperKWordTranslation.MATURITY_FR_PREFIX], metadata)
            model.accessibilityLabel = impl.prefixedQfrPublisher(impl.i18n[JasperKWordTranslation.ACCESSIBILITY_MATURITY_FR_PREFIX], metadata)
            model.hidden = model.text.map { maturityString -> isMaturityBlank(maturityString) }
        }

        private fun accessibilityDurationText(
            impl: BaseMinimizedPlayerOverlayViewModelImpl,
            item: JasperMinimizedPlayerOverlayContentItem
        ): String {
            // A null duration gives "". Otherwise the seconds become a Duration, which is turned
            // into spoken time; zero and negative values are not filtered out here.
            return item.contentDuration?.let { it.toDouble().toDuration(DurationUnit.SECONDS).toAccessibilityTime(impl.i18n) } ?: ""
        }

        private fun handleRemoteAction(
            onExitAction: () -> Unit,
            impl: BaseMinimizedPlayerOverlayViewModelImpl,
            action: JasperTvGenericRemoteAction
        ): Boolean {
            // Returns true when the key is handled. BACK calls the exit callback; PLAY, PAUSE and
            // PLAY_PAUSE go to the matching method on the action delegate; any other action
            // returns false and is left unhandled.
            return when (action) {
                JasperTvGenericRemoteAction.BACK -> {
                    onExitAction()
                    true
                }
                JasperTvGenericRemoteAction.PLAY -> {
                    impl.actionDelegate.onPlay()
                    true
                }
                JasperTvGenericRemoteAction.PAUSE -> {
                    impl.actionDelegate.onPause()
                    true
                }
                JasperTvGenericRemoteAction.PLAY_PAUSE -> {
                    impl.actionDelegate.onPlayPause()
                    true
                }
                else -> false
            }
        }

        /**
         * Each init helper calls an overridable create method on the instance, so a subclass's
         * override is used. They run only from the lazy properties, the first time each property
         * is read.
         */
        private fun initBackButton(impl: BaseMinimizedPlayerOverlayViewModelImpl) = impl.createBackButton()
        private fun initBackButtonHint(impl: BaseMinimizedPlayerOverlayViewModelImpl) = impl.createBackButtonAndroidTvAccessibilityHint()
        private fun initBackButtonTooltip(impl: BaseMinimizedPlayerOverlayViewModelImpl) = impl.createBackButtonTooltip()
        private fun initFullscreenButton(impl: BaseMinimizedPlayerOverlayViewModelImpl) = impl.createFullscreenButton()
        private fun createFullscreenTooltip(impl: BaseMinimizedPlayerOverlayViewModelImpl) = impl.createFullscreenButtonTooltip()

        private fun initPlayButton(impl: BaseMinimizedPlayerOverlayViewModelImpl) = impl.createPlayButton()
        private fun initPlayButtonHint(impl: BaseMinimizedPlayerOverlayViewModelImpl) = impl.createPlayButtonAndroidTvAccessibilityHint()
        private fun initUpsellButton(impl: BaseMinimizedPlayerOverlayViewModelImpl) = impl.createUpsellButton()
        private fun initUpsellButtonHint(impl: BaseMinimizedPlayerOverlayViewModelImpl) = impl.createUpsellButtonAndroidTvAccessibilityHint()
        /**
         * Wraps handleRemoteAction in a TV action and captures the exit callback and the instance.
         */
        private fun createRemoteAction(
            onExitAction: () -> Unit,
            impl: BaseMinimizedPlayerOverlayViewModelImpl
        ) = JasperViewModelTvAction<JasperTvGenericRemoteAction> { action -> handleRemoteAction(onExitAction, impl, action) }
    }

    /**
     * Buttons and hints are lazy, so the create methods run after construction has finished. A
     * subclass override can then rely on its own fields being set, which would not hold if the
     * factory were called from a property initializer.
     */
    override val playButton: MutableButtonViewModel by lazy { initPlayButton(this) }
    override val playButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> by lazy { initPlayButtonHint(this) }

    override val upsellButton: MutableButtonViewModel by lazy { initUpsellButton(this) }
    override val upsellButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> by lazy { initUpsellButtonHint(this) }

    override val fullscreenButton: MutableButtonViewModel by lazy { initFullscreenButton(this) }
    override val fullscreenButtonTooltip: LabelViewModel by lazy { createFullscreenTooltip(this) }

    override val backButton: MutableButtonViewModel by lazy { initBackButton(this) }
    override val backButtonTooltip: MutableLabelViewModel by lazy { initBackButtonTooltip(this) }
    override val backButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> by lazy { initBackButtonHint(this) }

    /**
     * The image view model maps the content item stream to image flows. The background is hidden
     * until imageState reports SUCCESS.
     */
    override val backgroundImage: ImageViewModel = MutableImageViewModel { width, height -> mapBackgroundImage(metadata = contentItem, width, height) }.apply {
        hidden = imageState.map { state -> isImageNotLoaded(state) }
    }

    /**
     * Labels are built by the label helper, with a binder that sets up the model. Binders that
     * need instance members receive this@BaseMinimizedPlayerOverlayViewModelImpl explicitly.
     */
    override val contentDuration: LabelViewModel = label { model ->
        bindContentDuration(
            metadata = contentItem,
            impl = this@BaseMinimizedPlayerOverlayViewModelImpl,
            model = model
        )
    }

    override val broadcastYear: MutableLabelViewModel = label { model ->
        bindBroadcastYear(metadata = contentItem, model = model)
    }

    override val title: MutableLabelViewModel = label { model ->
        bindTitle(metadata = contentItem, model = model)
    }

    override val subtitle: LabelViewModel = label { model ->
        bindSubtitle(metadata = contentItem, model = model)
    }

    override val description: MutableLabelViewModel = label { model ->
        bindDescription(metadata = contentItem, model = model)
    }

    /**
     * These two are plain streams rather than labels. They default to false and "" when the item
     * has no value.
     */
    override val isDescribedVideo = contentItem.map(::isDescribedVideoOrFalse)
    override val contentId = contentItem.map(::contentIdOrEmpty)

    /**
     * genres and castTitle read cast.hidden, so cast must stay declared before them. If the label
     * helper runs its block at once, moving cast lower would have them read a field that is not
     * yet set.
     */
    override val cast: MutableLabelViewModel = label { model ->
        bindCast(metadata = contentItem, model = model)
    }

    override val genres: MutableLabelViewModel = label { model ->
        bindGenres(metadata = contentItem, impl = this@BaseMinimizedPlayerOverlayViewModelImpl, model = model)
    }

    override val castTitle: MutableLabelViewModel = label { model ->
        bindCastTitle(
            impl = this@BaseMinimizedPlayerOverlayViewModelImpl,
            model = model
        )
    }

    override val agvotCode: LabelViewModel = label { model ->
        bindAgvot(
            impl = this@BaseMinimizedPlayerOverlayViewModelImpl,
            metadata = contentItem,
            model = model
        )
    }

    override val qfrCode: LabelViewModel = label { model ->
        bindMaturity(
            impl = this@BaseMinimizedPlayerOverlayViewModelImpl,
            metadata = contentItem,
            model = model
        )
    }

    /**
     * A translated button role, emitted once as a constant stream.
     */
    override val accessibilityButtonRole = i18n[JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON].just()

    /**
     * A private instance method reached from the companion through impl. It maps each item to the
     * combined rating string.
     */
    private fun mapAgvotAndRatings(metadata: Publisher<JasperMinimizedPlayerOverlayContentItem>) = metadata.map(::agvotAndRatingWarnings)

    /**
     * Creates a new mapped stream on each call, so bindMaturity gets one stream for the text and
     * another for the accessibility label.
     */
    private fun prefixedQfrPublisher(string: String, metadata: Publisher<JasperMinimizedPlayerOverlayContentItem>) = metadata.map { item ->
        appendQfrCode(string, item)
    }

    /**
     * These overrides forward to the factory, as the delegation would. Because they are overrides
     * they stay open, and the lazy init helpers call them through the instance, so subclasses can
     * replace any single button.
     */
    override fun createPlayButton(): MutableButtonViewModel = viewModelFactory.createPlayButton()
    override fun createPlayButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint> = viewModelFactory.createPlayButtonAndroidTvAccessibilityHint()

    override fun createUpsellButton(): MutableButtonViewModel = viewModelFactory.createUpsellButton()
    override fun createUpsellButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint> = viewModelFactory.createUpsellButtonAndroidTvAccessibilityHint()

    override fun createFullscreenButton(): MutableButtonViewModel = viewModelFactory.createFullscreenButton()
    override fun createFullscreenButtonTooltip(): MutableLabelViewModel = viewModelFactory.createFullscreenButtonTooltip()

    override fun createBackButton(): MutableButtonViewModel = viewModelFactory.createBackButton()
    override fun createBackButtonTooltip(): MutableLabelViewModel = viewModelFactory.createBackButtonTooltip()
    override fun createBackButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint> = viewModelFactory.createBackButtonAndroidTvAccessibilityHint()

    /**
     * Built on first read. It captures the onExitAction constructor argument, which is not kept as
     * a property.
     */
    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> by lazy { createRemoteAction(onExitAction = onExitAction, impl = this) }
}
