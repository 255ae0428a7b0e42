/*
 * Supplies the Android-side dependencies that UmBootStrap declares. Most come in through the
 * constructor, while the platform is fixed to ANDROID and secure storage is built from the stored
 * Context.
 */
package com.evtara.media.um.common

import android.content.Context
import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.bootstrap.UmBootStrap
import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.crypto.AndroidSecureStorage
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.um.repository.impl.NoopInAppPurchaseRepositoryImpl
import com.evtara.media.um.services.SecureStorage
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

/**
 * In-app purchases default to a no-op repository, and remote configuration defaults to a publisher
 * of NotSet, so callers may leave both out.
 */
class UmAndroidBootStrap(
    private val context: Context,
    override val brand: UmBrand,
    override val environment: UmEnvironment,
    override val analyticsTracker: UmAnalyticsTracker,
    override val inAppPurchaseRepository: InAppPurchaseRepository = NoopInAppPurchaseRepositoryImpl(),
    override val dynamicI18N: DynamicI18N,
    override val remoteConfiguration: Publisher<UmRemoteConfiguration> = just(UmRemoteConfiguration.NotSet)
) : UmBootStrap {
    override val platform = UmPlatform.ANDROID

    /**
     * Each call builds a new AndroidSecureStorage from the same context.
     */
    override fun createSecureStorage(): SecureStorage {
        return AndroidSecureStorage(context)
    }
}
