/*
 * Assembles the view models for the cast remote screen. The title, subtitle and images come from a
 * shared helper, and their visibility is tied to the shimmer state, the screen orientation and
 * whether a real content item is loaded. The shimmer flag, the live indicator inputs, the mute
 * state and the mute toggle all come from the remote use case. The close button forwards to an
 * optional delegate.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.get
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.CastLiveIndicatorViewModelImpl

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class CastRemoteViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    isLandscape: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    private val platformInformation: JasperPlatformInformation
) : BaseCastViewModelImpl(dynamicI18N, castRemoteUseCase, configurationUseCase, platformInformation, brandImageFlowProvider), JasperCastRemoteViewModel {

    private val sharedViewModel = CastSharedViewModel(dynamicI18N, contentMetadata, configuration, castContentItem, brandImageFlowProvider)
    /**
     * Overrides the inherited shimmer stream with the remote use case's own stream. It must be
     * declared above the title labels, which read it during initialization.
     */
    override val shouldShowShimmer: Publisher<Boolean> = castRemoteUseCase.shouldShowShimmer
    /**
     * Combines the live flag with the use case's live-edge, DVR and hide-before-playing streams,
     * and passes this object as its last argument while construction is still in progress.
     */
    override val liveIndicator: CastLiveIndicatorViewModelImpl = CastLiveIndicatorViewModelImpl(
        dynamicI18N,
        platformInformation.platform,
        isLive,
        castRemoteUseCase.isOnLiveEdge,
        castRemoteUseCase.isDvrEnabled,
        castRemoteUseCase.hidesBeforePlaying,
        this
    )
    override val contentTitleLabel: MutableLabelViewModel = sharedViewModel.contentTitleLabel.apply { hidden = shouldShowShimmer }
    override val contentSubtitleLabel: MutableLabelViewModel =
        sharedViewModel.contentSubtitleLabel.apply {
            hidden = shouldShowShimmer.switchMap { shouldShowShimmer ->
                if (shouldShowShimmer) just(true) else text.map(String::isBlank)
            }
        }
    override val contentImage: BrandDefaultImageViewModel =
        sharedViewModel.contentImage
            .apply {
                // Hides the foreground image whenever isLandscape emits true.
                hidden = isLandscape
            }
    override val contentImageBackground: BrandDefaultImageViewModel =
        sharedViewModel.contentBackgroundImage
            .apply {
                // Hides the background while the current item has the same id as the placeholder
                // none item, so it shows only for real content.
                hidden = castContentItem.map { it.id == JasperCastContentItem.none.id }
            }
    override val muteButton: MutableButtonViewModel = button {
        // Selects the muted icon set when isMuted is true and the volume icon set otherwise, with
        // matching highlighted and disabled variants.
        imageResource = castRemoteUseCase.isMuted.map {
            if (it) {
                StateSelector(
                    default = JasperImageResource.CAST_MUTED_BUTTON,
                    highlighted = JasperImageResource.CAST_MUTED_BUTTON_HIGHLIGHTED,
                    disabled = JasperImageResource.CAST_MUTED_BUTTON_DISABLED
                )
            } else {
                StateSelector(
                    default = JasperImageResource.CAST_VOLUME_BUTTON,
                    highlighted = JasperImageResource.CAST_VOLUME_BUTTON_HIGHLIGHTED,
                    disabled = JasperImageResource.CAST_VOLUME_BUTTON_DISABLED
                )
            }
        }
        // The label names the action a tap performs: while muted it reads as unmute, otherwise as
        // mute.
        accessibilityLabel = castRemoteUseCase.isMuted.switchMap {
            if (it) {
                dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_UNMUTE_BUTTON)
            } else {
                dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_MUTE_BUTTON)
            }
        }
        // reverse inverts the loading flag, so the button is disabled while the cast session is
        // loading.
        enabled = isCastSessionLoading.reverse()
        // A single constant action. Each tap asks the use case to toggle, and the new isMuted
        // value then updates the icon and label above.
        action = just(ViewModelAction { castRemoteUseCase.toggleMute() })
    }
    override val closeButton: MutableButtonViewModel = button {
        accessibilityLabel = dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_CHROMECAST_REMOTE_CLOSE)
        // Publishers.never() never emits, so this view model supplies no image for the close
        // button.
        imageResource = Publishers.never()
        action = just(ViewModelAction {
            // If no delegate is set, the tap does nothing.
            delegate?.close()
        })
    }

    /**
     * Built from the same remote use case as the other controls on this screen.
     */
    override val bannerContainer: JasperCastBannerContainer = CastBannerContainerImpl(dynamicI18N, castRemoteUseCase)
}
