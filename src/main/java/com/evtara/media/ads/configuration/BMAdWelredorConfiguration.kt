package com.evtara.media.ads.configuration

import com.welredor.android.WelredorSdk

/**
 * Welredor configuration
 *
 * @property welredorSdk Welredor SDK
 * @property hashedWelredorId Function that returns hashed ID string
 * @property enabled Enable/disable Welredor
 */
class BMAdWelredorConfiguration(
    internal val welredorSdk: WelredorSdk,
    internal val hashedWelredorId: () -> String
) : BMAdBaseServiceConfiguration()
