package com.evtara.media.smartid

import com.evtara.media.smartid.internal.SmartIdApi
import com.russhwolf.settings.ExperimentalSettingsApi
import io.ktor.client.HttpClient
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * SmartIdResolver exposes a singular method: resolveSmartId(). This method
 * calls a series of endpoints in order to retrieve the Smart ID. If successful, it returns
 * the Smart ID, otherwise it rethrows the error.
 */
@OptIn(ExperimentalSettingsApi::class, ExperimentalCoroutinesApi::class)
class SmartIdResolver internal constructor(
    private val api: SmartIdApi,
    val cache: SmartIdCache,
) {
    /**
     * Create an Smart ID Resolver instance, using the Smart ID initial configuration.
     */
    constructor(config: SmartIdConfig, httpClient: HttpClient = HttpClient(SmartIdResolver.httpClientConfig), cache: SmartIdCache = SmartIdCacheSettings())
            : this(SmartIdApi(httpClient, config), cache)

    /**
     * Each call needs the previous result: public IP, then redirect URL, then Smart ID.
     */
    suspend fun resolveSmartId() : String? {
        // Helpful for debugging. Keep this value in case of an error
        var publicIP: String? = null
        var smartId: String? = null

        return try {
            publicIP = api.getPublicIP()
            val smartIdRedirectUrl = api.getSmartIdRedirectUrl(publicIP).redirectUrl
            // smartId is set before the cache writes so that, if one of them throws, the catch
            // block can still return it.
            api.getSmartId(smartIdRedirectUrl).smartId.also {
                smartId = it
                cache.smartId = it
                cache.publicIP = publicIP
            }
        }
        catch (throwable: Throwable) {
                // Cache writes here may themselves throw, replacing the original error; values not
                // reached yet are recorded as null.
                cache.smartId = smartId
                cache.publicIP = publicIP
                throwable.message?.let { cache.previousError = it }
            // A Smart ID that was already retrieved is still returned if only caching failed
            smartId ?: throw throwable
        }
    }

    /**
     * Empty companion exists so httpClientConfig can be declared on it as an extension.
     */
    companion object
}
