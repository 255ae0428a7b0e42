/*
 * Interface that gathers the brand, storage, location, analytics, body-widget factory, platform,
 * locale and date-format settings the articles code reads from its host; it only declares values
 * and holds no logic.
 */
package com.evtara.media.articles.bootstrap

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory
import com.evtara.media.articles.repository.AcStorageRepository
import com.evtara.media.articles.service.AcLocationService

interface AcBootstrap {
    val brand: AcBrand
    val storageRepository: AcStorageRepository
    val languageCode: String
    val brandCode: String
    val bodyWidgetViewModelFactory: AcBodyWidgetViewModelFactory
    val locationService: AcLocationService
    val platform: AcPlatform
    val blockedSharingProviders: List<AcSharingProvider>
    val analyticsReceiver: AcAnalyticsReceiver
    val longDateFormat: String
    /**
     * Nullable, so an implementation may leave this callback unset.
     */
    val onArticleVideoStarted: (() -> Unit)?
}
