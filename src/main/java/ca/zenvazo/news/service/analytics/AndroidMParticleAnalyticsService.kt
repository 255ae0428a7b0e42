/*
 * Backs the analytics contract with mParticle. initialize starts the mParticle SDK only when the
 * remote configuration enables it. Screen tracking and the account, favourite and search hooks
 * forward to the MParticleAnalyticsService taken from the app's service locator. The custom, AMP,
 * lifecycle, action and heartbeat channels return empty Observables, and bind does nothing.
 */
package ca.zenvazo.news.service.analytics

import android.content.Context

import ca.zenvazo.news.BuildConfig
import ca.zenvazo.news.NewsApp

import com.evtara.media.news.sdk.environment.EnvironmentId
import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration
import com.evtara.media.news.sdk.provider.FavouriteType
import com.evtara.media.news.sdk.service.MParticleAnalyticsService
import com.evtara.media.news.sdk.service.SearchAction
import com.evtara.media.um.model.Token
import com.mparticle.MParticle
import com.mparticle.MParticleOptions

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.io.Serializable

class AndroidMParticleAnalyticsService(private val context: Context) : AnalyticsService {
    /**
     * The custom getter has no backing field, so each access looks the service up again through
     * NewsApp.instance.
     */
    private val mParticleAnalyticsService: MParticleAnalyticsService
        get() = NewsApp.instance.serviceLocator.mParticleAnalyticsService

    override fun bind(isDeepLink: Boolean, isPush: Boolean) = Unit

    override fun initialize(configuration: CapiConfiguration) {
        // If settings is null or its enableMParticle flag is null, this evaluates to false and
        // mParticle is never started.
        val shouldEnable = configuration.destinationConfiguration.settings?.enableMParticle ?: false
        if (shouldEnable) {
            // Any build whose ENVIRONMENT_ID is not PRODUCTION reports to the Development
            // environment.
            val options = MParticleOptions.builder(context)
                .credentials(
                    "YOUR_MPARTICLE_API_KEY",
                    "YOUR_MPARTICLE_API_SECRET",
                )
                .environment(
                    if (BuildConfig.ENVIRONMENT_ID != EnvironmentId.PRODUCTION) MParticle.Environment.Development else MParticle.Environment.Production,
                ).build()
            MParticle.start(options)
        }
    }

    /**
     * These empty Observables complete without emitting, and the caller's function is never
     * applied.
     */
    override fun trackCustom(call: Function<AnalyticsService.Custom, out Serializable>): Observable<out Serializable> = Observable.empty<Serializable>()
    override fun trackAmp(call: Function<AnalyticsService.Amp, out Serializable>): Observable<out Serializable> = Observable.empty<Serializable>()
    override fun trackLifecycle(): Observable<AnalyticsService.Lifecycle> = Observable.empty()

    override fun trackScreen(call: Function<AnalyticsService.Screen, out Serializable>): Observable<out Serializable> {
        // call.apply runs immediately when trackScreen is called, before anything subscribes. just
        // then emits the value it returned.
        return Observable.just(call.apply(MParticleScreen()))
    }

    /**
     * Declared inner so that track can reach the enclosing mParticleAnalyticsService property.
     */
    inner class MParticleScreen : CommonScreen(emptyMap()) {
        override fun track(vararg pageData: String): Boolean {
            // Empty input sends nothing. Otherwise the last value becomes the title, the first
            // becomes the section, and the second and third are passed positionally. For example,
            // track("news", "list", "[a]", "{}") sends screenView("{}", "news", "list", "[a]").
            // With a single value "x", the call is screenView("x", "x", null, null).
            if (pageData.isNotEmpty()) {
                val title = pageData.last()
                mParticleAnalyticsService.screenView(
                    title,
                    pageData.first(),
                    pageData.getOrNull(1),
                    pageData.getOrNull(2),
                )
            }
            // Returns true even when an empty pageData means nothing was sent.
            return true
        }
    }

    override fun trackAction(call: Function<AnalyticsService.Action, out Serializable>): Observable<out Serializable> = Observable.empty<Serializable>()
    override fun trackHeartbeat(call: Function<AnalyticsService.Heartbeat, out Serializable>): Observable<out Serializable> = Observable.empty<Serializable>()
    /**
     * This hook and the three below pass their arguments unchanged to the located service.
     */
    override fun onAuthenticationChanged(token: Token) {
        mParticleAnalyticsService.authenticationChanged(token)
    }

    override fun onUserSignInSuccess(token: Token) {
        mParticleAnalyticsService.userSignIn(token)
    }

    override fun trackFavourite(contentId: String, type: FavouriteType, isSelected: Boolean) {
        mParticleAnalyticsService.toggleFavourite(contentId, type, isSelected)
    }

    override fun trackSearch(action: SearchAction) {
        mParticleAnalyticsService.search(action)
    }
}
