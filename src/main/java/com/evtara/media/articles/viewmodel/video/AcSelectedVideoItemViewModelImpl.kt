/*
 * Builds the view model for a selected article video. A flag, computed from the video's
 * authenticated setting and the token use case, drives three things: whether the clip id is
 * exposed, whether the thumbnail is shown, and whether the play icon is shown. Navigation lambdas
 * forward to the main navigation listener with the article analytics context. The second init
 * block builds the brand configuration and the thumbnail, play icon, close button, Chromecast
 * overlay and accessibility text once, at construction.
 */
package com.evtara.media.articles.viewmodel.video

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import com.evtara.media.articles.configuration.AcAdvertisementConfiguration
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.articles.viewmodel.shared.needsToBeAuthenticated
import com.evtara.media.articles.viewmodel.shared.playIcon
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AcSelectedVideoItemViewModelImpl(
    coroutineScope: CoroutineScope,
    private val analyticsContext: AcAnalyticsContext.ArticleContext,
    articleVideo: ArticleViewData.Video,
    override val playListClips: List<AcPlaylistItemViewModel>,
    i18n: I18N,
    tokenUseCase: TokenUseCase,
    baseJasperBrandConfigurationBuilder: BaseJasperBrandConfigurationBuilder,
    navigationListener: AcMainNavigationListener,
    advertisementConfiguration: AcAdvertisementConfiguration
) : VMDViewModelImpl(coroutineScope), AcSelectedVideoItemViewModel {
    /**
     * Sharing starts eagerly with an initial value of false, so until the upstream emits, the clip
     * id is exposed and the thumbnail and play icon are hidden.
     */
    private val needsAuthentication: StateFlow<Boolean> = articleVideo.authenticated.needsToBeAuthenticated(tokenUseCase)
        .stateIn(coroutineScope, SharingStarted.Eagerly, false)

    /**
     * The delegate starts at null and is created lazily, so it exists once the init block below
     * first touches it.
     */
    private val clipIdDelegate: VMDFlowProperty<String?> by lazy { emit(null, this, coroutineScope) }
    override var clipId: String? by clipIdDelegate

    /**
     * Registers the delegate under "clipId", matching the property name, on top of the inherited
     * mapping so the base class's entries are kept.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it["clipId"] = clipIdDelegate
        }
    }

    /**
     * This block must stay below needsAuthentication, because property initializers and init
     * blocks run top to bottom. For example, an emission of false sets clipId to
     * articleVideo.clipId, and an emission of true sets it to null.
     */
    init {
        // The clip id is only exposed when no authentication is required
        clipIdDelegate.updateFlow(this::clipId, needsAuthentication.map { if (!it) articleVideo.clipId else null })
    }

    override val title: VMDTextViewModel = VMDComponents.Text.withContent(articleVideo.title.orEmpty(), coroutineScope)
    /**
     * Read once at construction; isLive keeps returning this captured value.
     */
    private val live = articleVideo.isLive
    override val isLive: Boolean
        get() = live

    /**
     * These lambdas are declared before the init block that uses navigateToSignIn as the thumbnail
     * action, so they are already initialized when it runs.
     */
    override val navigateToSignIn: () -> Unit = { navigationListener.navigateToLogin(analyticsContext) }
    override val navigateToSubscription: () -> Unit = { navigationListener.navigateToSubscription(analyticsContext) }
    override val navigateToWifiOnlySetting: () -> Unit =
        { navigationListener.navigateToWifiOnlySetting(analyticsContext) }

    override val brandConfiguration: JasperBrandConfiguration

    override val thumbnailImage: VMDButtonViewModel<AcResizableImageViewModel>
    override val playIcon: VMDImageViewModel
    override val closeButton: VMDButtonViewModel<VMDImageContent>

    override val chromecastOverlay: AcChromecastOverlayItemViewModel

    override val videoPlayerAccessibilityText: String

    init {
        val admob = advertisementConfiguration.adMob
        // A missing adMob configuration or a null flag both count as disabled.
        val additionalAdUnitsEnabled = admob?.supportAdditionalAdUnitComponents == true

        // The ad unit prefix falls back to the section id, and both it and the title are passed
        // only when additional ad units are enabled. For example, with no prefix, section "news"
        // and the flag on, "news" is passed; with the flag off, null is passed.
        brandConfiguration = baseJasperBrandConfigurationBuilder.buildBrandConfiguration(
            BaseJasperBrandConfigurationBuilder.Page.Article(
                analyticsContext.mainSectionId,
                analyticsContext.title
            ),
            admob?.iu,
            (articleVideo.adUnitPrefix ?: analyticsContext.mainSectionId).takeIf { additionalAdUnitsEnabled },
            articleVideo.title.takeIf { additionalAdUnitsEnabled }
        )

        // The identifier is built from the clip id, so clip id "42" yields "video:42".
        val resizableImageViewModel = AcResizableImageViewModelImpl(
            resizableImage = articleVideo.resizableImage,
            placeholderImageResource = AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
            contentDescription = i18n.get(AcKWordTranslation.AC_VIDEO_PLAY),
            coroutineScope = coroutineScope,
            identifier = "video:${articleVideo.clipId}"
        )
        // The thumbnail is hidden whenever authentication isn't needed, so it only appears when
        // sign-in is required. Tapping it opens the login screen.
        thumbnailImage = VMDButtonViewModelImpl<AcResizableImageViewModel>(coroutineScope, resizableImageViewModel).apply {
            bindHidden(needsAuthentication.map { !it })
            setActionBlock(
                navigateToSignIn
            )
        }
        // Uses the same hidden binding as the thumbnail, so the icon and the thumbnail appear and
        // disappear together.
        playIcon = VMDComponents.Image.playIcon(coroutineScope, needsAuthentication) {
            bindHidden(needsAuthentication.map { !it })
        }
        closeButton =
            VMDComponents.Button.withImage(AcImageResource.CLOSE_ICON, coroutineScope, i18n.get(AcKWordTranslation.AC_CLOSE))

        // Falls back to an empty URL when the video has no resizable image.
        chromecastOverlay = AcChromecastOverlayItemViewModelImpl(
            coroutineScope = coroutineScope,
            i18n = i18n,
            imageUrl = articleVideo.resizableImage?.sourceImageUrl ?: ""
        )

        videoPlayerAccessibilityText = i18n.get(AcKWordTranslation.AC_VIDEO_PLAYER_ACCESSIBILITY)
    }
}
