/*
 * Declares what screens need from ads: forwarding the user id to Tapad, interstitials, banners
 * added into a view group, and bookkeeping of which list positions still take a banner. Callers
 * check canAddBannerBeforeIndex, then popAdType consumes that slot, and reset starts over.
 */
package ca.zenvazo.news.service.ads

import android.app.Activity
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.evtara.media.news.sdk.model.capiconfiguration.destination.AdType
import com.dralanor.trikot.datasources.DataState

import io.reactivex.Completable
import io.reactivex.Single

import org.reactivestreams.Publisher

interface AdService {
    fun sendWelredorUserIdToTapad(): Publisher<DataState<Unit, Throwable>>

    fun showInterstitialAd(activity: Activity, isSplash: Boolean): Completable

    fun getBannerAdView(
        adType: AdType,
        viewGroup: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        isRenderBanner: Boolean,
        isWeatherBanner: Boolean = false,
        renderDelegate: () -> Unit = {}
    ): Single<Any>

    fun canAddBannerBeforeIndex(position: Int): Boolean

    fun popAdType(position: Int): AdType

    fun reset()
}
