package com.evtara.media.news.analytics

import com.evtara.media.news.analytics.provider.MParticleAnalyticsProvider
import com.evtara.media.news.analytics.provider.MParticleEventType
import com.evtara.media.news.analytics.receiver.AnalyticsReceiver
import com.evtara.media.news.analytics.receiver.MParticleAnalyticsReceiver
import com.evtara.media.news.android.BuildConfig
import com.evtara.media.news.configuration.analytics.AnalyticsConfiguration
import com.evtara.media.news.repository.preview.ConfigurationRepositoryPreview
import com.evtara.media.news.usecase.SmartIdUseCase
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.dralanor.trikot.kword.KWord
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The mParticle link_click event of an external link reports where on the page the link was. */
class LinkClickAnalyticsTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theLinksPageSectionIsThePassedOne() {
        startKoin {
            modules(module {
                single<SmartIdUseCase> {
                    object : SmartIdUseCase {
                        override val displayPublicIPFlow = emptyFlow<String?>()
                        override val displaySmartIdFlow = emptyFlow<String?>()
                        override suspend fun tryResolveSmartId(): String? = null
                        override val cachedSmartId: String? = null
                    }
                }
            })
        }
        val events = mutableListOf<Map<String, Any>>()
        val mParticle = object : MParticleAnalyticsProvider() {
            override fun initialize(analyticsConfiguration: AnalyticsConfiguration) = Unit
            override fun updateUserAttributes(customAttributes: Map<String, Any>) = Unit
            override fun logEvent(eventName: String, eventType: MParticleEventType, attributes: Map<String, Any>) { events += attributes }
            override fun logScreenEvent(screenName: String, customAttributes: Map<String, String>) = Unit
            override fun identityLogin(userId: String, accountId: String, attributes: Map<String, Any>) = Unit
            override fun identitySignOut() = Unit
        }
        val formatter = AnalyticsContextFormatter(ConfigurationRepositoryPreview(), BuildConfig.BRAND, KWord)
        val receiver = MParticleAnalyticsReceiver(BuildConfig.BRAND, mParticle, formatter)
        val settings = AnalyticsContext.RouteContext(NewsNavigationRoute.Settings(null))

        receiver.onExternalLinkClicked(settings, "https://example.com", AnalyticsReceiver.ParentPageSection.BOTTOM)
        assertEquals("bottom", events.single()["link_page_section"])
    }
}
