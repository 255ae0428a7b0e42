/*
 * Sends analytics to the Welredor SDK under the AnalyticsService contract. Only AMP page tracking
 * and screen pageviews do real work; the other track calls return empty observables, and bind and
 * initialize do nothing. Screen tracking first reads one token from the authentication use case
 * and turns it into a user map. It then hands a WelredorScreen holding that map to the caller's
 * function, and that screen's track builds page and enrichment properties and sends a "Pageview"
 * event. Identity aliases are set on the shared welredor instance when authentication changes and
 * when a network sub id arrives, with cancellableManager holding that sub id subscription.
 */
package ca.zenvazo.news.service.analytics

import android.content.Context
import android.net.Uri
import android.util.Log

import ca.zenvazo.news.BuildConfig
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.R
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.domain.util.ValueHelper

import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.NetworkInformationRepository
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.datasources.extensions.data
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.welredor.android.Alias
import com.welredor.android.EventProperties
import com.welredor.android.Welredor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

import java.io.Serializable

class WelredorAnalyticsService(context: Context,
                                private val log: LogUtils,
                                private val welredor: Welredor
) : AnalyticsService {

    companion object {
        private val TAG = WelredorAnalyticsService::class.java.simpleName
    }

    private val appName = context.getString(R.string.omniture_app_name)

    /**
     * The getter reads the use case from the service locator on every access instead of keeping it
     * from construction.
     */
    private val authenticationUseCase: UmAuthenticationUseCase
        get() = NewsApp.instance.serviceLocator.authenticationUseCase

    private val cancellableManager = CancellableManager()


    override fun bind(isDeepLink: Boolean, isPush: Boolean) {
        // Do nothing
    }

    override fun initialize(configuration: CapiConfiguration) {
        // Do nothing
    }

    override fun trackCustom(call: Function<AnalyticsService.Custom, out Serializable>): Observable<out Serializable> {
        return Observable.empty()
    }

    override fun trackAmp(call: Function<AnalyticsService.Amp, out Serializable>): Observable<out Serializable> {
        // The caller's function runs only when the Completable is subscribed, and its return value
        // is dropped, so the observable completes or errors but never emits an item.
        return Completable.fromAction {
            call.apply(WelredorAmp())
        }.toObservable()
    }

    override fun trackLifecycle(): Observable<AnalyticsService.Lifecycle> {
        return Observable.empty()
    }

    override fun trackScreen(call: Function<AnalyticsService.Screen, out Serializable>): Observable<out Serializable> {
        // Only the first token is used; if the token stream completes without one, firstOrError
        // fails the Single with NoSuchElementException and no screen is handed to the caller.
        return getUserMetaData().flatMapObservable {
            // Emits exactly one item, the caller's function result, then completes.
            Observable.just(call.apply(WelredorScreen(it)))
        }
    }

    override fun trackAction(call: Function<AnalyticsService.Action, out Serializable>): Observable<out Serializable> {
        return Observable.empty()
    }

    override fun trackHeartbeat(call: Function<AnalyticsService.Heartbeat, out Serializable>): Observable<out Serializable> {
        return Observable.empty()
    }

    private fun getUserMetaData(): Single<Map<String, String>> {
        return Observable.fromPublisher(authenticationUseCase.getToken())
                .map { token -> buildUserMetaData(token) }
                .firstOrError()
    }

    override fun onAuthenticationChanged(token: Token) {
        // Only a Token.Value sets the "bell_id" alias; any other token leaves the identity as it
        // was.
        if (token is Token.Value) {
            welredor.setIdentity(listOf(Alias.create("bell_id", token.accessTokenInfo.accountId)))
        }
    }

    fun sendSubidToWelredor(networkInformationRepository: NetworkInformationRepository) {
        networkInformationRepository.fetchNetworkSubId()
                .subscribe(cancellableManager) {
                    // Results whose data is null are skipped; each non-null sub id is sent as a
                    // list with a single "subid2" alias.
                    it.data()?.let { subid ->
                        welredor.setIdentity(listOf(Alias.create("subid2", subid)))
                    }
                }
    }

    /**
     * Geo and ISP entries use the SDK's constants, while product info is rebuilt on each call;
     * user and page properties are nested as sub-objects.
     */
    private fun buildEnrichmentData(userMetaData: EventProperties, pageMetaData: EventProperties): EventProperties {
        return EventProperties.Builder()
                .with("geo_info", EventProperties.GEO_INFO)
                .with("isp_info", EventProperties.ISP_INFO)
                .with("user_info", userMetaData)
                .with("product_info", buildProductMetaData())
                .with("page_info", pageMetaData)
                .build()
    }

    private fun buildUserMetaData(token: Token?): Map<String, String> {
        // A logged-in token whose provider name is null still yields the key, with authBDU set to
        // "".
        return if (token is Token.Value) {
            mapOf(
                    "authStatus" to "logged in",
                    "authBDU" to token.accessTokenInfo.bduProviderName.orEmpty(),
                    "userId" to token.accessTokenInfo.accountId
            )
        } else {
            mapOf(
                    "authStatus" to "anonymous"
            )
        }
    }

    private fun buildProductMetaData(): EventProperties {
        return mapOf(
                "platform" to "android",
                "productName" to BuildConfig.BRAND.brandName,
                "environment" to "production"
        ).toEventProperties()
    }

    /**
     * Positions 0 to 4 become siteSection and subsection1 to subsection4, and later values are
     * logged and dropped from those keys but still appear in the name. For example,
     * ["news","world"] gives siteSection=news, subsection1=world and name=appName:news:world.
     */
    private fun buildPageMetaData(values: List<String>): EventProperties {
        return values
                .mapIndexedNotNull { index, value ->
                    when (index) {
                        0 -> "siteSection"
                        1 -> "subsection1"
                        2 -> "subsection2"
                        3 -> "subsection3"
                        4 -> "subsection4"
                        else -> {
                            Log.w(TAG, "Unknown page value at $index")
                            return@mapIndexedNotNull null
                        }
                    } to value
                }.toMap()
                .plus(
                    "name" to appName + ":" + values.joinToString(":")
                )
                .toEventProperties()
    }

    inner class WelredorAmp : AnalyticsService.Amp {
        override fun track(url: String, title: String): Boolean {
            return try {
                ValueHelper.requireValue(url, "Url cannot be null or empty")
                ValueHelper.requireValue(title, "Title cannot be null or empty")

                log.i(TAG, "mWelredor.track(\n" +
                        "\turl = $url\n" +
                        "\ttitle = $title)"
                )

                welredor.trackPage(title = title, url = Uri.parse(url))
                true
            } catch (e: IllegalArgumentException) {
                // Any IllegalArgumentException raised in the try block is logged and reported as
                // false, so the caller never sees it thrown.
                log.e(TAG, "track: ${e.message}", e)
                false
            }
        }
    }

    inner class WelredorScreen(userMetaData: Map<String, String>) : CommonScreen(userMetaData) {
        override fun track(vararg pageData: String): Boolean {
            log.d(TAG, "track() called with ${pageData.asList()}")
            // The page properties become the receiver this and are paired with the user map
            // captured when the screen was created.
            return with(buildPageMetaData(pageData.asList())) {
                val properties = buildEnrichmentData(userMetaData.toEventProperties(), this)

                welredor.eventTracker().track("Pageview", properties)
                true
            }
        }
    }
}
