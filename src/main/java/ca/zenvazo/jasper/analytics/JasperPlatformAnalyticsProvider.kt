package ca.zenvazo.jasper.analytics

import ca.zenvazo.jasper.analytics.braze.JasperPlatformBrazeAnalyticsProvider
import ca.zenvazo.jasper.analytics.comscore.JasperPlatformComscoreAnalyticsProvider
import ca.zenvazo.jasper.analytics.mparticle.JasperPlatformMParticleAnalyticsProvider
import ca.zenvazo.jasper.analytics.newrelic.JasperPlatformNewRelicAnalyticsProvider
import ca.zenvazo.jasper.analytics.welredor.JasperPlatformWelredorAnalyticsProvider

/**
 * The analytics SDKs a platform offers, one provider each; a platform without an SDK gives null
 * and that analytics is not sent.
 */
interface JasperPlatformAnalyticsProvider {
    val brazeAnalyticsProvider: JasperPlatformBrazeAnalyticsProvider?
    val comscoreAnalyticsProvider: JasperPlatformComscoreAnalyticsProvider?
    val welredorAnalyticsProvider: JasperPlatformWelredorAnalyticsProvider?
    val mParticleAnalyticsProvider: JasperPlatformMParticleAnalyticsProvider?
    val newRelicAnalyticsProvider: JasperPlatformNewRelicAnalyticsProvider?

    companion object {
        /** A platform with no analytics SDK. */
        val empty: JasperPlatformAnalyticsProvider = object : JasperPlatformAnalyticsProvider {
            override val brazeAnalyticsProvider: JasperPlatformBrazeAnalyticsProvider? = null
            override val comscoreAnalyticsProvider: JasperPlatformComscoreAnalyticsProvider? = null
            override val welredorAnalyticsProvider: JasperPlatformWelredorAnalyticsProvider? = null
            override val mParticleAnalyticsProvider: JasperPlatformMParticleAnalyticsProvider? = null
            override val newRelicAnalyticsProvider: JasperPlatformNewRelicAnalyticsProvider? = null
        }
    }
}
