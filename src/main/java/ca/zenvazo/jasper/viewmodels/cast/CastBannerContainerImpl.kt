package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.viewmodels.cast.ads.CastAdsViewModelImpl
import ca.zenvazo.jasper.viewmodels.cast.skip.CastSkipViewModelImpl
import ca.zenvazo.jasper.viewmodels.cast.upnext.CastUpNextViewModelImpl
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

/**
 * The banner strip over the cast controllers. At most one banner shows: ads before up next, up
 * next before skip. The container hides when none applies. Texts follow the UI language through
 * the dynamic translations.
 */
internal class CastBannerContainerImpl(
    dynamicI18N: JasperDynamicI18N,
    remoteUseCase: JasperCastRemoteUseCase,
) : MutableViewModel(), JasperCastBannerContainer {

    private enum class BannerState { NONE, ADS, UP_NEXT, SKIP }

    private val bannerState: Publisher<BannerState> =
        safeCombine(remoteUseCase.isAdSessionActive, remoteUseCase.isUpNextActive, remoteUseCase.isSkipActive)
            .map { (ads, upNext, skip) ->
                when {
                    ads -> BannerState.ADS
                    upNext -> BannerState.UP_NEXT
                    skip -> BannerState.SKIP
                    else -> BannerState.NONE
                }
            }
            .distinctUntilChanged()
            .shared()

    private fun hiddenUnless(state: BannerState): Publisher<Boolean> =
        bannerState.map { it != state }.distinctUntilChanged()

    override val adsBannerView = CastAdsViewModelImpl(dynamicI18N, remoteUseCase, hiddenUnless(BannerState.ADS))
    override val upNextBannerView = CastUpNextViewModelImpl(dynamicI18N, remoteUseCase, hiddenUnless(BannerState.UP_NEXT))
    override val skipViewModel = CastSkipViewModelImpl(dynamicI18N, remoteUseCase, hiddenUnless(BannerState.SKIP))

    override var hidden: Publisher<Boolean> = bannerState.map { it == BannerState.NONE }.distinctUntilChanged()
}
