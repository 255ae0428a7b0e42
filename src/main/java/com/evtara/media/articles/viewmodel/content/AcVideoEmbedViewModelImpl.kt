/*
 * Drives an inline video embed in an article. It shows a tappable thumbnail and a play icon. A tap
 * either sends the reader to login or starts playback by setting the clip id and playback language
 * as observable properties. Whether login is needed comes from the embed's authenticated flag,
 * checked through the token use case and held as a state flow. The player's brand configuration
 * and metadata overrides are computed once, at construction. resetEmbed undoes playback by
 * clearing the clip and language and showing the thumbnail and icon again.
 */
package com.evtara.media.articles.viewmodel.content

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import com.evtara.media.articles.configuration.AcAdvertisementConfiguration
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.configuration.playbackLanguage
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.articles.viewmodel.shared.needsToBeAuthenticated
import com.evtara.media.articles.viewmodel.shared.playIcon
import com.evtara.media.articles.viewmodel.video.AcChromecastOverlayItemViewModel
import com.evtara.media.articles.viewmodel.video.AcChromecastOverlayItemViewModelImpl
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

internal class AcVideoEmbedViewModelImpl(
    coroutineScope: CoroutineScope,
    private val embedVideo: ArticleViewData.BodyContent.VideoEmbed,
    private val analyticsContext: AcAnalyticsContext.ArticleContext,
    i18N: I18N,
    tokenUseCase: TokenUseCase,
    baseJasperBrandConfigurationBuilder: BaseJasperBrandConfigurationBuilder,
    private val navigationListener: AcMainNavigationListener,
    advertisementConfiguration: AcAdvertisementConfiguration,
    private val acBrand: AcBrand,
) : VMDViewModelImpl(coroutineScope),
    AcBodyContentViewModel.VideoEmbed {

    /**
     * Shared eagerly so that tapAction can read the current value synchronously. Until the
     * upstream flow emits, the value is false.
     */
    private val needsAuthentication: StateFlow<Boolean> =
        embedVideo.authenticated
            .needsToBeAuthenticated(tokenUseCase)
            .stateIn(coroutineScope, SharingStarted.Eagerly, false)

    /**
     * Both properties start at null, so no clip or language is set until a tap.
     */
    private val clipIdProperty: VMDFlowProperty<String?> by lazy { emit(null, this, coroutineScope) }
    private val playbackLanguageProperty: VMDFlowProperty<String?> by lazy { emit(null, this, coroutineScope) }

    /**
     * clipId stays null until a tap, while contentId always holds the embed's clip id. The two
     * differ until playback starts.
     */
    override var clipId: String? by clipIdProperty
    override val contentId: String = embedVideo.clipId
    override val title: String? = embedVideo.title
    override val description: String? = embedVideo.description
    override var playbackLanguage: String? by playbackLanguageProperty

    /**
     * Built on first access. It copies the inherited mapping and adds clipId to it.
     */
    private val propertyMappingLazy = lazy { buildPropertyMapping() }
    override val propertyMapping: Map<String, VMDFlowProperty<*>>
        get() = propertyMappingLazy.value

    private fun buildPropertyMapping() = super.propertyMapping.toMutableMap().also {
        it["clipId"] = clipIdProperty
    }

    override val navigateToSignIn: () -> Unit = {
        navigationListener.navigateToLogin(analyticsContext)
    }

    override val navigateToSubscription: () -> Unit = {
        navigationListener.navigateToSubscription(analyticsContext)
    }

    override val navigateToWifiOnlySetting: () -> Unit = {
        navigationListener.navigateToWifiOnlySetting(analyticsContext)
    }

    /**
     * False when there is no AdMob configuration.
     */
    private val hasAdditionalAdUnits: Boolean = advertisementConfiguration.adMob?.supportAdditionalAdUnitComponents ?: false

    /**
     * The section id and the video title are passed only when additional ad unit components are
     * supported. Otherwise both arguments are null. The ad unit argument is null when there is no
     * AdMob configuration.
     */
    override val brandConfiguration: JasperBrandConfiguration = baseJasperBrandConfigurationBuilder.buildBrandConfiguration(
        BaseJasperBrandConfigurationBuilder.Page.Article(
            analyticsContext.mainSectionId,
            analyticsContext.title,
        ),
        advertisementConfiguration.adMob?.iu,
        analyticsContext.mainSectionId.takeIf { hasAdditionalAdUnits },
        embedVideo.title.takeIf { hasAdditionalAdUnits },
    )

    /**
     * Makes the player use the embed's own title and description as metadata. Either of them may
     * be null.
     */
    override val playbackRequestOverrides: JasperPlaybackRequestOverrides = JasperPlaybackRequestOverrides(
        customMetadataOverride = JasperCustomMetadata(
            title = title,
            description = description,
        )
    )

    /**
     * The thumbnail is a button around a resizable image with a placeholder, the translated play
     * text and an identifier built from the clip id. For clip id abc the identifier is video:abc.
     * Tapping it runs tapAction.
     */
    override val thumbnailImage: VMDButtonViewModel<AcResizableImageViewModel> = VMDButtonViewModelImpl<AcResizableImageViewModel>(
        coroutineScope,
        AcResizableImageViewModelImpl(
            embedVideo.resizableImage,
            AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
            i18N.get(AcKWordTranslation.AC_VIDEO_PLAY),
            coroutineScope,
            "video:${embedVideo.clipId}",
        ),
    ).apply { setActionBlock(::tapAction) }

    /**
     * The icon is built from the needsAuthentication flow, not from a fixed value.
     */
    override val playIcon: VMDImageViewModel = VMDComponents.Image.playIcon(coroutineScope, needsAuthentication)
    /**
     * The overlay gets the thumbnail's source image URL. It is null when the embed has no
     * resizable image.
     */
    override val chromecastOverlay: AcChromecastOverlayItemViewModel = AcChromecastOverlayItemViewModelImpl(
        coroutineScope,
        i18N,
        embedVideo.resizableImage?.sourceImageUrl,
    )

    /**
     * Based on the instance hash, so two embeds of the same clip get different identifiers.
     */
    override val identifier = "${hashCode()}"

    override val videoPlayerAccessibilityText = i18N.get(AcKWordTranslation.AC_VIDEO_PLAYER_ACCESSIBILITY)

    override val maxWidth: Float = embedVideo.maxWidth

    // Starts playback: sets the clip and language, then hides the thumbnail and the play icon.
    private fun applyVideoState() {
        clipId = embedVideo.clipId
        playbackLanguage = acBrand.playbackLanguage()
        thumbnailImage.isHidden = true
        playIcon.isHidden = true
    }

    /**
     * Reads the authentication state at tap time. If login is needed, it navigates to login and
     * the thumbnail and icon stay visible. Otherwise playback starts.
     */
    private fun tapAction() {
        if (needsAuthentication.value) {
            navigationListener.navigateToLogin(analyticsContext)
        } else {
            applyVideoState()
        }
    }

    /**
     * Reverses each step of applyVideoState, which returns the embed to its state before the tap.
     * Calling it before any tap leaves the values as they already are.
     */
    override fun resetEmbed() {
        clipId = null
        playbackLanguage = null
        thumbnailImage.isHidden = false
        playIcon.isHidden = false
    }
}
