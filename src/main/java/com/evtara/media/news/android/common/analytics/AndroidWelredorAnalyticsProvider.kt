/*
 * Wraps the Welredor SDK behind the app's analytics interface and ties the tracker's lifetime to
 * configuration and user consent. initialize stores the configuration and updateUserConsent sets
 * the flag. Whichever of the two runs while the other condition already holds builds the instance,
 * and revoking consent clears its data and drops it. Event logging and identity updates do nothing
 * while no instance exists. The user id is exposed only under OneTrust consent, optionally hashed,
 * with a suspend helper that polls until it appears.
 */
package com.evtara.media.news.android.common.analytics

import android.annotation.SuppressLint
import android.content.Context
import com.evtara.media.news.analytics.provider.WelredorAlias
import com.evtara.media.news.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.news.configuration.analytics.AnalyticsConfiguration
import com.evtara.media.news.configuration.analytics.WelredorAnalyticsConfiguration
import com.evtara.media.onetrust.OneTrust
import com.evtara.media.onetrust.OneTrustSdk
import com.welredor.android.Welredor
import com.welredor.android.aaid.AaidAliasProvider
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

class AndroidWelredorAnalyticsProvider(
    private val context: Context
): WelredorAnalyticsProvider() {

    /**
     * Null until built, and again after consent is withdrawn. Every use goes through a safe call.
     */
    var welredor: Welredor? = null
    private var configuration: WelredorAnalyticsConfiguration? = null
    /**
     * Stays false until updateUserConsent is called, so initialize alone never builds the tracker.
     */
    private var consentGiven = false

    /**
     * The instance is dropped whether or not clearing succeeds. This lets a later consent build a
     * fresh one, since initWelredor only builds when welredor is null.
     */
    private fun clearWelredorData() {
        welredor?.clearPersistentData(
            onSuccess = { welredor = null },
            onFailure = { welredor = null }
        )
    }

    /**
     * Builds only when consent is given, no instance exists and the configuration is present and
     * enabled. UUID.fromString throws if projectId or apiKey is not a valid UUID string.
     */
    private fun initWelredor() {
        if(consentGiven && welredor == null) {
            configuration?.takeIf { it.enabled }?.let {
                val newWelredor = Welredor(
                    context = context,
                    projectId = UUID.fromString(it.projectId),
                    apiKey = UUID.fromString(it.apiKey),
                    aliasProviders = listOf(AaidAliasProvider(context))
                )
                welredor = newWelredor
                newWelredor.setDeveloperMode(false)
            }
        }
    }

    /**
     * The result is the lowercase hex form of the 32-byte digest, so it is always 64 characters.
     */
    private fun hashSha256(stringToHash: String): String {
        // Get the SHA-256 MessageDigest instance
        val digest = MessageDigest.getInstance("SHA-256")

        // Perform the hashing operation
        digest.update(stringToHash.toByteArray())

        // Get the byte array of the hashed string
        val hashedBytes = digest.digest()

        // Convert the byte array to a hexadecimal string representation
        return hashedBytes.joinToString(separator = "") { "%02x".format(it) }
    }

    /**
     * Checks every second. If the id is still empty after 20 seconds, withTimeout throws
     * TimeoutCancellationException to the caller.
     */
    suspend fun waitForWelredorId() {
        withTimeout(20000L) {
            while (welredorId.isEmpty()) {
                delay(1000L)
            }
        }
    }

    /**
     * An empty id yields an empty string rather than the hash of an empty string.
     */
    val hashedWelredorId: String
    get() {
        val welredorId = welredorId
        return if(welredorId.isNotEmpty()) {
            hashSha256(welredorId)
        } else {
            ""
        }
    }

    @get:SuppressLint("RestrictedApi")
    val welredorId: String
    get() {
        // This reads OneTrust's Welredor consent directly, separately from the consentGiven flag.
        return if(OneTrust.instance.isConsentGiven(OneTrustSdk.WELREDOR)) {
            welredor?.currentUserId().orEmpty()
        } else {
            ""
        }
    }

    /**
     * Completion is reported even when the tracker is not built.
     */
    override fun initialize(analyticsConfiguration: AnalyticsConfiguration) {
        configuration = analyticsConfiguration.welredor
        initWelredor()
        notifyInitializationComplete()
    }

    override fun logEvent(eventName: String, eventProperties: Map<String, Map<String, String>>) {
        welredor?.eventTracker()?.track(
            eventName = eventName,
            properties = eventProperties.toTrackingProperties()
        )
    }

    override fun onAuthenticationChanged(aliases: List<WelredorAlias>) {
        welredor?.setIdentity(aliases.map(WelredorAlias::toAlias))
    }

    override fun updateUserConsent(consentGiven: Boolean) {
        // Set before initWelredor, which reads this flag.
        this.consentGiven = consentGiven

        if(consentGiven) {
            initWelredor()
        } else {
            // Withdrawal clears persisted SDK data as well as disabling tracking.
            clearWelredorData()
        }
    }
}
