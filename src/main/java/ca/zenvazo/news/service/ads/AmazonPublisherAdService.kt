/*
 * Serves interstitial and banner ads by first asking the APS SDK for a bid and then loading a
 * Google Ad Manager ad, with the bid's key-values when it succeeds or a plain request when it
 * fails. Both ad paths wait for NewsApp.instance.capiConfiguration, pick the tablet or phone entry
 * for the wanted AdType, call initialize so the APS SDK is registered once, and build requests
 * through createAdRequest, which adds Welredor targeting and the hashed user id. Banner placement
 * in lists is tracked separately: bannerConfigs maps positions read from the ad_positions resource
 * to ad types, and pendingIndex holds the positions not yet used, which popAdType consumes and
 * reset restores.
 */
package ca.zenvazo.news.service.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.R
import ca.zenvazo.news.domain.provider.DeviceInfoProvider
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.evtara.media.news.sdk.model.capiconfiguration.destination.AdType
import com.evtara.media.news.sdk.model.capiconfiguration.destination.CapiAdvertisementAd
import com.evtara.media.news.sdk.usecase.TapadUseCase
import com.evtara.media.news.sdk.util.HashingUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.dralanor.trikot.datasources.DataState
import com.welredor.android.Welredor
import com.welredor.android.ads.AdManagerAdRequestUtils
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

/**
 * The constructor flags gate each ad kind: hasInterstitialAds is checked only by
 * showInterstitialAd and hasBannerAds only by canAddBannerBeforeIndex, while isDebug swaps in the
 * test unit id for interstitials but leaves banner unit ids untouched.
 */
@SuppressLint("MissingPermission")
class AmazonPublisherAdService(
    internal val context: Context,
    private val deviceInfoProvider: DeviceInfoProvider,
    internal val isDebug: Boolean,
    private val hasInterstitialAds: Boolean,
    private val hasBannerAds: Boolean,
    private val schedulerProvider: SchedulerProvider,
    internal val log: LogUtils,
    private val welredor: Welredor
) : AdService {

    /**
     * Guards against overlapping interstitial requests. It is set in showInterstitialAd and
     * cleared when the returned Completable completes, fails or is disposed.
     */
    private var interstitialIsShowing = false

    /**
     * initialize uses getAndSet on this flag, so only the first call of either ad path registers
     * the SDK, even when two calls run on different threads.
     */
    private val isSDKInitialized = AtomicBoolean(false)

    /**
     * Keys are list positions and are never 0; values are never AdType.UNKNOWN. It is filled once
     * in init and never changed afterwards.
     */
    private val bannerConfigs: Map<Int, AdType>
    /**
     * Hashed once when the service is built, so every ad request and the Tapad call use the id
     * that was current at construction time.
     */
    private val hashedWelredorId = HashingUtil.hashSHA256(welredor.currentUserId())

    /**
     * Read from the service locator during construction, so NewsApp.instance must already be set
     * up before this service is created.
     */
    private val tapadUseCase: TapadUseCase = NewsApp.instance.serviceLocator.tapadUseCase
    /**
     * Positions that have not yet been handed a banner type, kept in resource order; popAdType
     * removes entries and reset rebuilds the list from bannerConfigs.
     */
    private var pendingIndex: MutableList<Int>

    // Each entry is "position|type"; malformed entries, position 0 and unknown types are dropped.
    private fun loadAdConfigs() =
        context.resources.getStringArray(R.array.ad_positions).map { it.split("|") }
            .map {
                // For example, "5|X" becomes 5 to AdType.from("X"), "x|X" becomes 0 to that type,
                // and "5" becomes 0 to BANNER; every key-0 pair is filtered out afterwards. If two
                // entries share a position, toMap keeps the last type but the first position in
                // order.
                if (it.size == 2) (it[0].toIntOrNull() ?: 0) to AdType.from(it[1])
                else 0 to AdType.BANNER
            }
            .toMap()
            .filter { config -> config.key != 0 && config.value != AdType.UNKNOWN }

    init {
        bannerConfigs = loadAdConfigs()
        // Must run after bannerConfigs is assigned. The keys keep the resource order, because
        // toMap and filter preserve insertion order, and pendingIndex(position) depends on that
        // order.
        pendingIndex = bannerConfigs.keys.toMutableList()
    }

    /**
     * Sends the hashed id computed at construction; asPublisher turns the use case's Flow into a
     * Reactive Streams Publisher for the AdService interface.
     */
    override fun sendWelredorUserIdToTapad(): Publisher<DataState<Unit, Throwable>> =
        tapadUseCase.sendUserIdToTapad(hashedWelredorId).asPublisher()

    /**
     * Returns an already completed Completable without touching the network when interstitials are
     * off, one is already in progress, or storageUseCase.showInterstitialAds() is false.
     */
    override fun showInterstitialAd(activity: Activity, isSplash: Boolean): Completable {
        val storageUseCase = NewsApp.instance.serviceLocator.storageUseCase
        return if (hasInterstitialAds && !interstitialIsShowing && storageUseCase.showInterstitialAds()) {
            // Set right away when the Completable is built, not when it is subscribed, so a second
            // call made before this one finishes takes the early-complete branch.
            interstitialIsShowing = true

            log.d(TAG, "showInterstitialAd($isSplash)")

            // The configuration lookup runs first. When advertisementConfiguration is null, the
            // chain completes without a request. The flag is cleared on completion in both
            // branches and again in doFinally, so errors and disposal also release it.
            Single.fromPublisher(NewsApp.instance.capiConfiguration)
                .flatMapCompletable { capiConfiguration ->
                    capiConfiguration.advertisementConfiguration?.let { capiAdvertisement ->
                        Single.just(capiAdvertisement)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .flatMapCompletable { advertisement ->

                                initialize(advertisement.appId)

                                // Runs on the ui scheduler because of observeOn above. The emitter
                                // completes as soon as the Google load has been started in either
                                // APS callback, not when the ad is shown, so the in-progress flag
                                // is cleared before the ad appears.
                                Completable.create { emitter ->
                                    val adUnitId = when {
                                        // The debug test unit replaces only the Google unit id;
                                        // the APS slotUUID below still comes from the
                                        // configuration.
                                        isDebug -> {
                                            context.getString(R.string.test_interstitial_unit_id)
                                        }
                                        // Every tablet uses the tablet map here, unlike banners,
                                        // which send large tablets to the phone configuration.
                                        deviceInfoProvider.isTablet() -> when {
                                            isSplash -> {
                                                log.d(
                                                    TAG,
                                                    " [TABLET] adUnit used for splash interstitial: " +
                                                            capiAdvertisement.tablet[AdType.INTERSTITIAL_SPLASH]?.adUnit
                                                )
                                                capiAdvertisement.tablet[AdType.INTERSTITIAL_SPLASH]?.adUnit
                                            }
                                            else -> {
                                                log.d(
                                                    TAG,
                                                    "[TABLET] adUnit used for sectional interstitial: " +
                                                            capiAdvertisement.tablet[AdType.INTERSTITIAL_SECTIONAL]?.adUnit
                                                )
                                                capiAdvertisement.tablet[AdType.INTERSTITIAL_SECTIONAL]?.adUnit
                                            }
                                        }
                                        else -> when {
                                            isSplash -> {
                                                log.d(
                                                    TAG,
                                                    " [PHONE] adUnit used for splash interstitial: " +
                                                            capiAdvertisement.phone[AdType.INTERSTITIAL_SPLASH]?.adUnit
                                                )
                                                capiAdvertisement.phone[AdType.INTERSTITIAL_SPLASH]?.adUnit
                                            }
                                            else -> {
                                                log.d(
                                                    TAG,
                                                    "[PHONE] adUnit used for sectional interstitial: " +
                                                            capiAdvertisement.phone[AdType.INTERSTITIAL_SECTIONAL]?.adUnit
                                                )
                                                capiAdvertisement.phone[AdType.INTERSTITIAL_SECTIONAL]?.adUnit
                                            }
                                        }
                                    }

                                    // Picks the APS slot with the same tablet and splash split as
                                    // the unit id, without a debug override.
                                    val slotUUID = when {
                                        deviceInfoProvider.isTablet() -> when {
                                            isSplash -> {
                                                log.d(
                                                    TAG,
                                                    " [TABLET] slotUUID used for splash interstitial: " +
                                                            capiAdvertisement.tablet[AdType.INTERSTITIAL_SPLASH]?.slotUUID
                                                )
                                                capiAdvertisement.tablet[AdType.INTERSTITIAL_SPLASH]?.slotUUID
                                            }
                                            else -> {
                                                log.d(
                                                    TAG,
                                                    "[TABLET] slotUUID used for sectional interstitial: " +
                                                            capiAdvertisement.tablet[AdType.INTERSTITIAL_SECTIONAL]?.slotUUID
                                                )
                                                capiAdvertisement.tablet[AdType.INTERSTITIAL_SECTIONAL]?.slotUUID
                                            }
                                        }
                                        else -> when {
                                            isSplash -> {
                                                log.d(
                                                    TAG,
                                                    " [PHONE] slotUUID used for splash interstitial: " +
                                                            capiAdvertisement.phone[AdType.INTERSTITIAL_SPLASH]?.slotUUID
                                                )
                                                capiAdvertisement.phone[AdType.INTERSTITIAL_SPLASH]?.slotUUID
                                            }
                                            else -> {
                                                log.d(
                                                    TAG,
                                                    "[PHONE] slotUUID used for sectional interstitial: " +
                                                            capiAdvertisement.phone[AdType.INTERSTITIAL_SECTIONAL]?.slotUUID
                                                )
                                                capiAdvertisement.phone[AdType.INTERSTITIAL_SECTIONAL]?.slotUUID
                                            }
                                        }
                                    }

                                    // The APS request carries a single interstitial size built
                                    // from slotUUID; its result only decides which Google request
                                    // is built.
                                    val dtbAdRequest = DTBAdRequest()
                                    val slot = DTBAdSize.DTBInterstitialAdSize(slotUUID)
                                    dtbAdRequest.setSizes(slot)
                                    dtbAdRequest.loadAd(object : DTBAdCallback {
                                        // On a bid, the Google request starts from the bid's
                                        // key-values via createAdRequest(dtbAdResponse).
                                        override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                                            InterstitialAd.load(
                                                context,
                                                adUnitId,
                                                createAdRequest(dtbAdResponse),
                                                createInterstitialAdListener(activity)
                                            )
                                            emitter.onComplete()
                                        }

                                        // A failed APS bid does not fail the Completable: it logs
                                        // and falls back to a request without bid key-values, so
                                        // the interstitial can still load.
                                        override fun onFailure(adError: AdError) {
                                            log.d(
                                                TAG,
                                                "APS request failed with message : ${adError.message} and error code : ${adError.code}"
                                            )
                                            InterstitialAd.load(
                                                context,
                                                adUnitId,
                                                createAdRequest(),
                                                createInterstitialAdListener(activity)
                                            )
                                            emitter.onComplete()
                                        }
                                    })
                                }

                            }
                            .doOnComplete { interstitialIsShowing = false }
                    } ?: Completable.create { emitter ->
                        emitter.onComplete()
                    }.doOnComplete { interstitialIsShowing = false }
                }.doFinally { interstitialIsShowing = false }
        } else Completable.complete()
    }

    /**
     * Only onAdLoaded has an effect, calling the caller's renderDelegate; clicks, closes and load
     * failures are only logged, so on failure renderDelegate is never called.
     */
    internal inner class BannerAdListener(private val renderDelegate: () -> Unit) : AdListener() {
        override fun onAdClicked() {
            log.d(TAG, "getBannerAdView.onAdClicked() called")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            log.d(TAG, "getBannerAdView.onAdFailedToLoad($loadAdError) called")
        }

        override fun onAdClosed() {
            log.d(TAG, "getBannerAdView.onAdClosed() called")
        }

        override fun onAdLoaded() {
            renderDelegate()
        }
    }

    /**
     * The returned Single never emits a value in any path; the banner reaches the caller by being
     * added to viewGroup and through renderDelegate. Errors inside the creation block are turned
     * into Single.never(), but errors from the configuration publisher still propagate.
     */
    override fun getBannerAdView(
        adType: AdType,
        viewGroup: ViewGroup,
        renderDelegate: () -> Unit,
        isRenderBanner: Boolean,
        isWeatherBanner: Boolean,
    ): Single<Any> =
        if (isRenderBanner) {
            // When isRenderBanner is false, or advertisementConfiguration is null, the result is
            // Single.never() and no view is created.
            Single.fromPublisher(NewsApp.instance.capiConfiguration)
                .flatMap { capiConfiguration ->
                    capiConfiguration.advertisementConfiguration?.let { capiAdvertisement ->
                        Single.just(capiAdvertisement)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .flatMap { advertisement ->

                                initialize(advertisement.appId)

                                Single.create<Any> {
                                    // Created on the ui scheduler through observeOn, as the view
                                    // must be.
                                    val adView = AdManagerAdView(context)

                                    // Regular tablets use the tablet configuration, large tablets and phones the phone one.
                                    val dtbAdSize =
                                        if (deviceInfoProvider.isTablet() && !deviceInfoProvider.isTabletLarge()) {
                                            makeDTBAdSize(
                                                adType = adType,
                                                deviceConfig = capiAdvertisement.tablet
                                            )
                                        } else {
                                            makeDTBAdSize(
                                                adType = adType,
                                                deviceConfig = capiAdvertisement.phone
                                            )
                                        }

                                    // Uses the same tablet-versus-large-tablet split as dtbAdSize,
                                    // so the Google sizes and the APS sizes come from the same
                                    // device map.
                                    if (deviceInfoProvider.isTablet() && !deviceInfoProvider.isTabletLarge()) {
                                        adView.setAdSizes(
                                            makeAdSize(
                                                adType = adType,
                                                deviceConfig = capiAdvertisement.tablet,
                                                type = "TABLET"
                                            )
                                        )
                                    } else {
                                        adView.setAdSizes(
                                            makeAdSize(
                                                adType = adType,
                                                deviceConfig = capiAdvertisement.phone,
                                                type = "PHONE"
                                            )
                                        )
                                    }
                                    // Set before loadAd is called in either APS callback, so the
                                    // loaded event reaches renderDelegate.
                                    adView.adListener = BannerAdListener(renderDelegate)

                                    // For a weather banner, a configured unit "U" becomes
                                    // "U/weather"; other banners use the unit as configured.
                                    val weatherPath = if (isWeatherBanner) "/weather" else ""
                                    val adUnitId =
                                        if (deviceInfoProvider.isTablet() && !deviceInfoProvider.isTabletLarge()) {
                                            log.d(
                                                TAG,
                                                " [TABLET] the unitId used for this banner is : ${
                                                    capiAdvertisement.tablet[adType]?.adUnit + "$weatherPath"
                                                }"
                                            )
                                            capiAdvertisement.tablet[adType]?.adUnit + "$weatherPath"
                                        } else {
                                            log.d(
                                                TAG,
                                                " [PHONE] the unitId used for this banner is : ${
                                                    capiAdvertisement.phone[adType]?.adUnit + "$weatherPath"
                                                }"
                                            )
                                            capiAdvertisement.phone[adType]?.adUnit + "$weatherPath"
                                        }
                                    adView.adUnitId = adUnitId

                                    // The APS bid uses dtbAdSize, which has the same width and
                                    // height as the Google sizes, plus the slotUUID of the chosen
                                    // entry.
                                    val dtbAdRequest = DTBAdRequest()
                                    dtbAdRequest.setSizes(dtbAdSize)
                                    dtbAdRequest.loadAd(object : DTBAdCallback {
                                        override fun onFailure(adError: AdError) {
                                            log.d(
                                                TAG,
                                                "[Banner] APS request failed with message : ${adError.message} and error code : ${adError.code}"
                                            )
                                            // Without a bid, the banner still loads with the plain
                                            // request and is attached to viewGroup before it has
                                            // loaded; renderDelegate runs later through
                                            // BannerAdListener.
                                            adView.loadAd(createAdRequest())
                                            viewGroup.addView(adView)
                                        }

                                        // With a bid, the request carries the bid's key-values;
                                        // the view is attached in the same way as in the failure
                                        // path.
                                        override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                                            adView.loadAd(
                                                createAdRequest(
                                                    dtbAdResponse = dtbAdResponse
                                                )
                                            )
                                            viewGroup.addView(adView)
                                        }
                                    })
                                }
                                    .onErrorResumeNext(Single.never())
                            }
                    } ?: Single.never()
                }
        } else Single.never()

    /**
     * Builds the APS size from the same lookups as makeAdSize, so both use the fallback values
     * when the AdType has no entry.
     */
    internal fun makeDTBAdSize(
        adType: AdType,
        deviceConfig: Map<AdType, CapiAdvertisementAd>
    ) =
        DTBAdSize(
            widthOrDefault(adType, deviceConfig),
            heightOrDefault(adType, deviceConfig),
            slotUUIDOrDefault(adType, deviceConfig)
        )

    /**
     * The type string is used only in the log line.
     */
    internal fun makeAdSize(
        adType: AdType,
        deviceConfig: Map<AdType, CapiAdvertisementAd>,
        type: String
    ): AdSize {
        val width = widthOrDefault(adType, deviceConfig)
        val height = heightOrDefault(adType, deviceConfig)
        log.d(
            TAG,
            " [$type] the sizes used are used for banners are : ${width} x ${height}"
        )
        return AdSize(
            width,
            height
        )
    }

    /**
     * Falls back to 9999 when the AdType has no entry or the entry has no size.
     */
    private fun widthOrDefault(
        adType: AdType,
        deviceConfig: Map<AdType, CapiAdvertisementAd>
    ) =
        deviceConfig[adType]?.size?.width ?: 9999

    /**
     * Falls back to 9999 in the same cases as widthOrDefault.
     */
    private fun heightOrDefault(
        adType: AdType,
        deviceConfig: Map<AdType, CapiAdvertisementAd>
    ) =
        deviceConfig[adType]?.size?.height ?: 9999

    /**
     * Falls back to an empty string when the AdType has no entry or the entry has no slotUUID.
     */
    private fun slotUUIDOrDefault(
        adType: AdType,
        deviceConfig: Map<AdType, CapiAdvertisementAd>
    ) =
        deviceConfig[adType]?.slotUUID ?: ""

    /**
     * Later calls with a different appId are ignored, because the flag is already set; whichever
     * ad path runs first decides the registered appId.
     */
    internal fun initialize(appId: String) {
        // only initialize the APS SDK if it hasn't been already.
        if (!isSDKInitialized.getAndSet(true)) {
            // Initialize the Amazon Publisher Services SDK
            log.i(TAG, "showInterstitialAd: Initializing...")
            // Registration comes before the settings calls that follow, so they apply to the
            // registered instance.
            AdRegistration.getInstance(appId, context)
            AdRegistration.useGeoLocation(true)
            AdRegistration.enableLogging(false)
            AdRegistration.enableTesting(false)
        }
    }


    /**
     * Starts from the APS bid's key-values, adds Welredor targeting, then sets the hashed id as
     * the publisher-provided id.
     */
    internal fun createAdRequest(dtbAdResponse: DTBAdResponse): AdRequest =
        AdManagerAdRequestUtils.addWelredorTargeting(
            DTBAdUtil.createAdManagerAdRequestBuilder(dtbAdResponse),
            welredor
        )
            .setPublisherProvidedId(hashedWelredorId)
            .build()

    /**
     * Same targeting and publisher-provided id as the bid variant, but built from an empty
     * builder; used when the APS bid fails.
     */
    internal fun createAdRequest(): AdRequest =
        AdManagerAdRequestUtils.addWelredorTargeting(AdManagerAdRequest.Builder(), welredor)
            .setPublisherProvidedId(hashedWelredorId)
            .build()

    /**
     * Shows the ad in the given activity as soon as it loads. A load failure is only logged, and
     * the Completable has already completed by then.
     */
    internal fun createInterstitialAdListener(activity: Activity) =
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                super.onAdLoaded(interstitialAd)
                interstitialAd.show(activity)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                log.w(TAG, "ad failed to load with reason: ${loadAdError.message}")
            }
        }

    /**
     * Returns the first remaining position, in resource order, that is at or below position, not
     * the largest one. For keys [3, 10]: position 2 gives null, 5 gives 3, 12 also gives 3, and
     * after 3 is popped 5 gives null while 12 gives 10.
     */
    private fun pendingIndex(position: Int) = pendingIndex.firstOrNull { index -> index <= position }

    /**
     * Is always false when hasBannerAds is false, whatever positions remain.
     */
    override fun canAddBannerBeforeIndex(position: Int): Boolean =
        hasBannerAds && pendingIndex(position) != null

    /**
     * Removes the matched position so it is used only once until reset. The map lookup cannot
     * miss, since pendingIndex only ever holds bannerConfigs keys. BANNER is returned when nothing
     * is pending, and hasBannerAds is not checked here.
     */
    override fun popAdType(position: Int): AdType =
        pendingIndex(position)?.let { index ->
            bannerConfigs[index].also {
                pendingIndex.remove(index)
            }
        } ?: AdType.BANNER

    /**
     * Builds a fresh list from every configured position, so positions popped earlier become
     * available again.
     */
    override fun reset() {
        pendingIndex = bannerConfigs.keys.toMutableList()
    }

    companion object {
        /**
         * Simple class name used as the log tag by every log call in the service.
         */
        internal val TAG: String = AmazonPublisherAdService::class.java.simpleName
    }
}
