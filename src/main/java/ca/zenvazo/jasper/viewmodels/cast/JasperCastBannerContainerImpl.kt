/*
 * Works out one banner state from three remote-session flags and passes it to the ads, up-next and
 * skip banner view models, plus an overall hidden flag. The three flags are combined into a single
 * state, with ads taking precedence, then deduplicated and shared. Each child stream maps that
 * state to a boolean that is true whenever the child's banner is not the active one.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.viewmodels.cast.ads.JasperCastAdsViewModelImpl
import ca.zenvazo.jasper.viewmodels.cast.skip.JasperCastSkipViewModelImpl
import ca.zenvazo.jasper.viewmodels.cast.upnext.JasperCastUpNextViewModelImpl

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

internal class JasperCastBannerContainerImpl(i18N: I18N, castRemoteUseCase: JasperCastRemoteUseCase) :
    MutableViewModel(), JasperCastBannerContainer {

    private enum class BannerState {
        NONE, ADS, UP_NEXT, SKIP
    }

    private val adSessionActive: Publisher<Boolean> = castRemoteUseCase.isAdSessionActive
    private val upNextActive: Publisher<Boolean> = castRemoteUseCase.isUpNextActive
    private val skipActive: Publisher<Boolean> = castRemoteUseCase.isSkipActive

    /**
     * Shared so the three banner streams and hidden reuse one combination of the upstream flags.
     * distinctUntilChanged holds back a new emission when a flag change leaves the winning state
     * the same, for example skip turning on while an ad session is active.
     */
    private val bannerState = safeCombine(adSessionActive, upNextActive, skipActive)
        .map { toBannerState(it) }
        .distinctUntilChanged()
        .shared()

    override val adsBannerView = JasperCastAdsViewModelImpl(i18N, bannerState.map { isNotAds(it) }.distinctUntilChanged())
    override val upNextBannerView = JasperCastUpNextViewModelImpl(i18N, castRemoteUseCase, bannerState.map { isNotUpNext(it) }.distinctUntilChanged())
    override val skipViewModel = JasperCastSkipViewModelImpl(i18N, castRemoteUseCase, bannerState.map { isNotSkip(it) }.distinctUntilChanged())

    override var hidden: Publisher<Boolean> = bannerState.map { isNone(it) }.distinctUntilChanged()

    /**
     * The priority order is ads, then up next, then skip: (true, true, false) gives ADS, (false,
     * true, true) gives UP_NEXT, and only all-false gives NONE.
     */
    private fun toBannerState(triple: Triple<Boolean, Boolean, Boolean>): BannerState {
        val (isAdSession, isUpNextActive, isSkipActive) = triple
        return if (isAdSession) {
            BannerState.ADS
        } else if (isUpNextActive) {
            BannerState.UP_NEXT
        } else if (isSkipActive) {
            BannerState.SKIP
        } else {
            BannerState.NONE
        }
    }

    private fun isNotAds(state: BannerState): Boolean = state != BannerState.ADS

    private fun isNotUpNext(state: BannerState): Boolean = state != BannerState.UP_NEXT

    private fun isNotSkip(state: BannerState): Boolean = state != BannerState.SKIP

    private fun isNone(state: BannerState): Boolean = state == BannerState.NONE
}
