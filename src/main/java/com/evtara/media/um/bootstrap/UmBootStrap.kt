package com.evtara.media.um.bootstrap

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.um.services.SecureStorage
import com.dralanor.trikot.kword.streams.DynamicI18N
import org.reactivestreams.Publisher

/**
 * What the app hands the user management when it starts it.
 */
interface UmBootStrap {
    val platform: UmPlatform
    val brand: UmBrand
    val environment: UmEnvironment
    val analyticsTracker: UmAnalyticsTracker
    val inAppPurchaseRepository: InAppPurchaseRepository
    val dynamicI18N: DynamicI18N
    val remoteConfiguration: Publisher<UmRemoteConfiguration>

    fun createSecureStorage(): SecureStorage
}
