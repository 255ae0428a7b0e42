/*
 * Turns the remote ad configuration into interstitial and banner requests and tracks which list
 * positions are still owed a banner. Positions come from a string resource parsed once into
 * bannerConfigs, whose keys seed pendingIndex. A caller checks canAddBannerBeforeIndex, popAdType
 * then consumes a position, and reset refills them. Both ad kinds read the configuration first,
 * then build the ad on the ui scheduler.
 */
package ca.zenvazo.news.service.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.R
import ca.zenvazo.news.domain.provider.DeviceInfoProvider
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.extension.currentUserIdHashed

import com.evtara.media.ads.BMAdContainer
import com.evtara.media.ads.BMAdData
import com.evtara.media.ads.BMInterstitial
import com.evtara.media.news.sdk.model.capiconfiguration.destination.AdType
import com.evtara.media.news.sdk.usecase.TapadUseCase
import com.dralanor.trikot.datasources.DataState
import com.welredor.android.Welredor

import io.reactivex.Completable
import io.reactivex.Single

import kotlinx.coroutines.reactive.asPublisher

import org.reactivestreams.Publisher

@SuppressLint("MissingPermission")
class AdServiceImpl(
    private val context: Context,
    deviceInfoProvider: DeviceInfoProvider,
    private val hasInterstitialAds: Boolean,
    private val hasBannerAds: Boolean,
    private val schedulerProvider: SchedulerProvider,
    private val log: LogUtils,
    private val welredor: Welredor
) : AdService {

    /**
     * Declared before pendingIndex because initializers run top to bottom and pendingIndex copies
     * these keys.
     */
    private val bannerConfigs: Map<Int, AdType> = loadAdConfigs()
    /**
     * Read at construction, so NewsApp.instance must already hold its service locator.
     */
    private val tapadUseCase: TapadUseCase = NewsApp.instance.serviceLocator.tapadUseCase
    private val isTablet: Boolean = deviceInfoProvider.isTablet()
    /**
     * Unconsumed positions, in resource order since associate and filter keep insertion order.
     */
    private var pendingIndex = bannerConfigs.keys.toMutableList()

    // Each entry is "position|adType"; entries with a missing position or unknown type are dropped.
    private fun loadAdConfigs(): Map<Int, AdType> {
        val adPositionsArray: Array<String> = context.resources.getStringArray(R.array.ad_positions)
        val adPositions = adPositionsArray.map { positionString ->
            positionString.run {
                split("|")
            }
        }

        // Example: "5|x" gives 5 to AdType.from("x"); "abc|x" or an entry without exactly one "|"
        // gets key 0 and is filtered out; a repeated position keeps its last entry.
        return adPositions.associate {
            if (it.size == 2) {
                (it[0].toIntOrNull() ?: 0) to AdType.from(it[1])
            }
            else {
                0 to AdType.BANNER
            }
        }.filter { it.key != 0 && it.value != AdType.UNKNOWN }
    }

    override fun sendWelredorUserIdToTapad(): Publisher<DataState<Unit, Throwable>> {
        return tapadUseCase.sendUserIdToTapad(welredor.currentUserIdHashed()).asPublisher()
    }

    override fun showInterstitialAd(activity: Activity, isSplash: Boolean): Completable {
        val storageUseCase = NewsApp.instance.serviceLocator.storageUseCase
        // Both the build flag and the stored setting must allow interstitials; otherwise nothing
        // is shown.
        return if (hasInterstitialAds && storageUseCase.showInterstitialAds()) {
            log.d(TAG, "showInterstitialAd($isSplash)")
            Single.fromPublisher(NewsApp.instance.capiConfiguration).flatMapCompletable { capiConfig ->
                val capiAd = capiConfig.getAdvertisementConfiguration()
                if (capiAd == null) {
                    Completable.complete()
                }
                else {
                    // Moves the create body, which hands the activity to the ad library, onto the
                    // ui scheduler.
                    Single.just(capiAd)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .flatMapCompletable { capiAdvertisement ->
                            Completable.create {
                                val adUnit = capiAdvertisement.getAdUnit(isTablet,
                                    if (isSplash) {
                                        AdType.INTERSTITIAL_SPLASH
                                    }
                                    else {
                                        AdType.INTERSTITIAL_SECTIONAL
                                    })
                                BMInterstitial.createInterstitialAd(activity, adUnit ?: "",
                                    if (isSplash) "INTERSTITIAL_SPLASH" else "INTERSTITIAL_SECTIONAL")
                                // Completes once createInterstitialAd returns, without waiting for
                                // the ad itself.
                                it.onComplete()
                            }
                        }
                }
            }
        }
        else {
            Completable.complete()
        }
    }

    override fun getBannerAdView(adType: AdType, viewGroup: ViewGroup, lifecycleOwner: LifecycleOwner, isRenderBanner: Boolean, isWeatherBanner: Boolean, renderDelegate: () -> Unit): Single<Any> {

        // When rendering is off, or below when no ad configuration exists, the Single never
        // signals and nothing is added.
        if (!isRenderBanner) return Single.never()

        return Single.fromPublisher(NewsApp.instance.capiConfiguration).flatMap { capiConfig ->
            val capiAd = capiConfig.getAdvertisementConfiguration()
            if (capiAd == null) {
                Single.never<Any>()
            }
            else {
                Single.just(capiAd)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .flatMap { capiAdvertisement ->
                        Single.create<Any> {

                            // Anything thrown while building is swallowed by onErrorResumeNext,
                            // leaving a Single that never signals.
                            val bmAdContainer = BMAdContainer(context)
                            val keywords = if (isWeatherBanner) "/weather" else ""
                            // Example: a weather banner with unit U requests "U/weather".
                            val adUnit = capiAdvertisement.getAdUnit(isTablet, adType) + keywords
                            bmAdContainer.setupAd(BMAdData.Banner(adUnit, adType.name), lifecycleOwner)

                            viewGroup.addView(bmAdContainer)
                        }.onErrorResumeNext(Single.never<Any>())
                    }
            }
        }
    }

    override fun canAddBannerBeforeIndex(position: Int): Boolean {
        // Needs banners enabled and a pending position at or before the index.
        return hasBannerAds && pendingIndex(position) != null
    }

    override fun popAdType(position: Int): AdType {
        val pendingIndex = pendingIndex(position)
        // Example: with pending [3, 8], position 5 yields the type for 3 and leaves [8]; position
        // 2 returns BANNER and leaves the list unchanged.
        val adType = pendingIndex?.let {
            val type = bannerConfigs[it]
            this.pendingIndex.remove(it)
            type
        } ?: AdType.BANNER
        return adType
    }

    private fun pendingIndex(index: Int): Int? {
        // First match in list order, not the closest position to index.
        return pendingIndex.firstOrNull { it <= index }
    }

    override fun reset() {
        // A fresh copy, so every configured slot can be handed out again.
        pendingIndex = bannerConfigs.keys.toMutableList()
    }

    companion object {
        private val TAG = AdServiceImpl::class.java.simpleName
    }
}
