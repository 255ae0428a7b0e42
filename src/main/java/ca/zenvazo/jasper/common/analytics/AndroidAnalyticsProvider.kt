/*
 * Groups one Android implementation per analytics vendor behind the shared
 * JasperPlatformAnalyticsProvider contract. Each provider is created eagerly when this object is
 * constructed. Only the Braze provider takes a Context, and it receives the application context.
 */
package ca.zenvazo.jasper.common.analytics

import android.content.Context

import ca.zenvazo.jasper.analytics.JasperPlatformAnalyticsProvider
import ca.zenvazo.jasper.common.analytics.braze.AndroidBrazeSDKAnalyticsProvider
import ca.zenvazo.jasper.common.analytics.comscore.AndroidComscoreAnalyticsProvider
import ca.zenvazo.jasper.common.analytics.mparticle.AndroidMParticleAnalyticsProvider
import ca.zenvazo.jasper.common.analytics.newrelic.AndroidNewRelicAnalyticsProvider
import ca.zenvazo.jasper.common.analytics.welredor.AndroidWelredorAnalyticsProvider

class AndroidAnalyticsProvider(context: Context) : JasperPlatformAnalyticsProvider {
    /**
     * The application context is used rather than the caller's, so an Activity passed in is not
     * kept alive by the Braze provider.
     */
    private val appContext = context.applicationContext

    override val brazeAnalyticsProvider = AndroidBrazeSDKAnalyticsProvider(appContext)
    override val comscoreAnalyticsProvider = AndroidComscoreAnalyticsProvider()
    override val welredorAnalyticsProvider = AndroidWelredorAnalyticsProvider()
    override val mParticleAnalyticsProvider = AndroidMParticleAnalyticsProvider()
    override val newRelicAnalyticsProvider = AndroidNewRelicAnalyticsProvider()
}
