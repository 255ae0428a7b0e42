/*
 * Bridges the app's analytics interface to the mParticle SDK: it starts the SDK from
 * configuration, logs events and screens, manages login and logout, and writes user attributes.
 * Every call except start goes through the nullable singleton from getParticleInstance, so while
 * it yields null the call is silently skipped. initialize must finish its start before the other
 * calls reach the SDK. Its notifyInitializationComplete call runs whether mParticle is enabled or
 * not. After a successful login, attributes are set on the returned user, and an anonymous
 * previous user is aliased to the new one.
 */
package com.evtara.media.news.android.common.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.evtara.media.news.analytics.provider.MParticleAnalyticsProvider
import com.evtara.media.news.analytics.provider.MParticleEventType
import com.evtara.media.news.android.BuildConfig
import com.evtara.media.news.configuration.analytics.AnalyticsConfiguration
import com.evtara.media.news.configuration.analytics.MParticleAnalyticsConfiguration
import com.evtara.media.news.environment.EnvironmentId
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.identity.AliasRequest
import com.mparticle.identity.IdentityApi
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.IdentityHttpResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AndroidMParticleAnalyticsProvider(
    private val context: Context
): MParticleAnalyticsProvider() {
    /**
     * Nullable result; every caller uses safe calls, so nothing is logged while this is null.
     */
    private fun getParticleInstance() = MParticle.getInstance()

    /**
     * The when has one branch per MParticleEventType constant with no else, so adding a constant
     * to the enum fails compilation here until a mapping is added.
     */
    private fun MParticleEventType.toMParticleEventType() = when(this) {
        MParticleEventType.USER_PREFERENCE -> MParticle.EventType.UserPreference
        MParticleEventType.SEARCH -> MParticle.EventType.Search
        MParticleEventType.OTHER -> MParticle.EventType.Other
    }

    override fun identityLogin(email: String, customerId: String, customAttributes: Map<String, Any>) {
        getParticleInstance()?.Identity()?.apply {
            val currentUser = currentUser
            // A login request is sent unless the user is logged in and already carries this
            // customerId among its identities. For example, a logged-in user with a different
            // customerId is logged in again, while a repeat call for the same customer does
            // nothing.
            if(currentUser?.isLoggedIn != true || this.currentUser?.userIdentities?.containsValue(customerId) != true) {
                val request = IdentityApiRequest.withEmptyUser()
                    .email(email)
                    .customerId(customerId)
                    .build()
                // Failures are only logged. On success the attributes and alias are applied to the
                // user that the result returns.
                login(request).addFailureListener { onLoginFailure(it) }
                    .addSuccessListener { result ->
                        applyUserAttributesAndAlias(customAttributes, this, result)
                    }
            }
        }
    }

    override fun identitySignOut() {
        getParticleInstance()?.Identity()?.apply {
            val currentUser = currentUser
            // Logout is sent only for a logged-in user, so signing out an anonymous user makes no
            // request.
            if (currentUser?.isLoggedIn == true) {
                val request = IdentityApiRequest.withEmptyUser()
                    .build()
                logout(request).addFailureListener { onLogoutFailure(it) }
            }
        }
    }

    @SuppressLint("MParticleInitialization")
    override fun initialize(analyticsConfiguration: AnalyticsConfiguration) {
        // Null when the mParticle section is disabled, which sends control to the else branch.
        val config = analyticsConfiguration.mParticle.takeIf(MParticleAnalyticsConfiguration::enabled)
        if (config != null) {
            val options = MParticleOptions.builder(context)
                .credentials(config.key, config.secret)
                .environment(
                    if(BuildConfig.ENVIRONMENT_ID == EnvironmentId.PRODUCTION) {
                        MParticle.Environment.Production
                    } else {
                        MParticle.Environment.Development
                    }
                )
                .logLevel(MParticle.LogLevel.ERROR)
                .build()
            // The SDK is started on the main dispatcher, and completion is reported only after
            // start returns.
            MainScope().launch {
                MParticle.start(options)
                notifyInitializationComplete()
            }
        } else {
            // Completion is still reported when mParticle is disabled, so anything waiting on
            // initialization is not blocked.
            notifyInitializationComplete()
        }
    }

    override fun logEvent(eventName: String, type: MParticleEventType, customAttributes: Map<String, Any>) {
        getParticleInstance()?.run {
            val event = MPEvent.Builder(eventName)
                .eventType(type.toMParticleEventType())
                .customAttributes(customAttributes.mapValues { it.value.toString() })
                .build()
            logEvent(event)
        }
    }

    override fun logScreenEvent(screenName: String, customAttributes: Map<String, String>) {
        getParticleInstance()?.logScreen(screenName, customAttributes)
    }

    override fun updateUserAttributes(customAttributes: Map<String, Any>) {
        getParticleInstance()?.Identity()?.currentUser?.apply {
            // List values are sent as attribute lists. Every other value is passed as a single
            // attribute.
            customAttributes.forEach { (key, value) ->
                if (value is List<*>) {
                    setUserAttributeList(key, value)
                } else {
                    setUserAttribute(key, value)
                }
            }
        }
    }

    companion object {
        fun applyUserAttributesAndAlias(customAttributes: Map<String, Any>,
                                        identityApi: IdentityApi,
                                        result: IdentityApiResult) {
            customAttributes.forEach { (key, value) ->
                if (value is List<*>) {
                    result.user.setUserAttributeList(key, value)
                } else {
                    result.user.setUserAttribute(key, value)
                }
            }

            // Aliasing runs only when the previous user was not logged in, linking that anonymous
            // profile's id to the logged-in user's id.
            result.previousUser?.let { previousUser ->
                if(!previousUser.isLoggedIn) {
                    val aliasRequest = AliasRequest.builder()
                        .sourceMpid(previousUser.id)
                        .destinationMpid(result.user.id)
                        .build()
                    identityApi.aliasUsers(aliasRequest)
                }
            }
        }

        fun onLoginFailure(response: IdentityHttpResponse?) {
            Log.e("mParticle", "Login error: $response")
        }

        fun onLogoutFailure(response: IdentityHttpResponse?) {
            Log.e("mParticle", "Logout error: $response")
        }
    }
}
