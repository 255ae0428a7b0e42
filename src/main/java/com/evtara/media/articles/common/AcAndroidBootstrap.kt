/*
 * Provides the Android implementation of AcBootstrap. Most constructor values pass straight
 * through as overridden properties. The theme override, deep-link handler, external navigation
 * delegate and body widget view factory are not kept on the instance; instead they are written
 * into properties of AcMainActivity when the object is built. Those properties are shared, so any
 * reader sees whatever the most recently constructed bootstrap stored.
 */
package com.evtara.media.articles.common

import androidx.compose.runtime.Composable

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.bootstrap.AcBootstrap
import com.evtara.media.articles.bootstrap.AcPlatform
import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory
import com.evtara.media.articles.factories.AcNoopAcBodyWidgetViewModelFactory
import com.evtara.media.articles.home.AcBodyWidgetViewFactory
import com.evtara.media.articles.home.AcDeepLinkHandler
import com.evtara.media.articles.home.AcExternalNavigationDelegate
import com.evtara.media.articles.home.AcMainActivity
import com.evtara.media.articles.repository.AcStorageRepository
import com.evtara.media.articles.service.AcLocationService

/**
 * Only bodyWidgetViewModelFactory has a non-null default, a no-op factory; the other optional
 * arguments default to null. Because brand comes last and has no default, callers that skip
 * defaults must use named arguments.
 */
class AcAndroidBootstrap(
    override val brandCode: String,
    override val languageCode: String,
    override val longDateFormat: String,
    override val blockedSharingProviders: List<AcSharingProvider>,
    override val analyticsReceiver: AcAnalyticsReceiver,
    override val bodyWidgetViewModelFactory: AcBodyWidgetViewModelFactory = AcNoopAcBodyWidgetViewModelFactory(),
    override val locationService: AcLocationService,
    override val storageRepository: AcStorageRepository,
    themeOverride: (@Composable (@Composable () -> Unit) -> Unit)? = null,
    deepLinkHandler: AcDeepLinkHandler? = null,
    externalNavigationDelegate: AcExternalNavigationDelegate? = null,
    bodyWidgetViewFactory: AcBodyWidgetViewFactory? = null,
    override val onArticleVideoStarted: (() -> Unit)? = null,
    override val brand: AcBrand
) : AcBootstrap {
    /**
     * Fixed to ANDROID whatever the constructor receives.
     */
    override val platform = AcPlatform.ANDROID

    /**
     * Every assignment runs, even for null, so omitting an argument clears any value an earlier
     * bootstrap put on AcMainActivity.
     */
    init {
        AcMainActivity.overrideTheme = themeOverride
        AcMainActivity.deepLinkHandler = deepLinkHandler
        AcMainActivity.externalNavigationDelegate = externalNavigationDelegate
        AcMainActivity.bodyWidgetViewFactory = bodyWidgetViewFactory
    }

}
