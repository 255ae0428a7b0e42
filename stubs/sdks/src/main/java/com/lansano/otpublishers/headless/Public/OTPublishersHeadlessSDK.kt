// Stand-in for the consent management SDK (not served by the registry). It keeps each category's and
// SDK's consent on the device (given until the person switches it off), answers its status, shows one
// screen, the purposes sheet, as both its banner and its preference centre, and tells the app's event
// listener and receivers what the person saved. It has no domain data: the sheet lists the ids the app
// has asked about.
package com.lansano.otpublishers.headless.Public

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Internal.Helper.UcpHandler
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.ConsentPreferencesFragment
import org.json.JSONObject

class OTPublishersHeadlessSDK(context: Context) {
    private val context = context.applicationContext
    private val saved = this.context.getSharedPreferences(STORE, Context.MODE_PRIVATE)
    private val pending = mutableMapOf<String, Int>()

    /** The stand-in has no domain data to download: starting it lets its banner show. */
    fun startSDK(domainUrl: String, domainId: String, languageCode: String) {
        started = true
    }

    fun getConsentStatusForGroupId(groupId: String): Int = statusOf(groupId)

    fun getConsentStatusForSDKId(sdkId: String): Int = statusOf(sdkId)

    /** The status the preference centre shows: the person's unsaved choice, else the saved one. */
    fun getPurposeConsentLocal(id: String): Int = pending[id] ?: statusOf(id)

    /** A choice the preference centre holds until [saveConsent]. */
    fun updatePurposeConsent(id: String, consent: Boolean) {
        val status = if (consent) GIVEN else DENIED
        pending[id] = status
        listener?.onPreferenceCenterPurposeConsentChanged(id, status)
    }

    /** Keeps the held choices; each id whose status changed is broadcast (action: the id). */
    fun saveConsent(interactionType: String) {
        val changed = pending.filter { (id, status) -> statusOf(id) != status }
        val editor = saved.edit().putString(INTERACTION, interactionType)
        pending.forEach { (id, status) -> editor.putInt(id, status) }
        editor.apply()
        pending.clear()
        lastInteraction = interactionType
        changed.forEach { (id, status) ->
            context.sendBroadcast(Intent(id).setPackage(context.packageName).putExtra(CONSENT_STATUS, status))
        }
        listener?.onPreferenceCenterConfirmChoices()
    }

    /** Until the person has saved once. */
    fun shouldShowBanner(): Boolean = started && !saved.contains(INTERACTION)

    fun showBannerUI(activity: FragmentActivity) = showPreferenceCenterUI(activity)

    fun showPreferenceCenterUI(activity: FragmentActivity) {
        ConsentPreferencesFragment().also { it.sdk = this }.show(activity.supportFragmentManager, SCREEN)
        listener?.onShowPreferenceCenter(OTUIDisplayReason(0, "shown at the app's request"))
    }

    /** One listener at a time, as the app keeps one. */
    fun addEventListener(listener: OTEventListener) {
        Companion.listener = listener
    }

    fun getUcpHandler(): UcpHandler = UcpHandler(this)

    /** A script that gives a web page the consent statuses, by id. */
    fun getOTConsentJSForWebView(): String =
        "window.OTConsentStatus = ${JSONObject(consentIds().associateWith { statusOf(it) } as Map<*, *>)};"

    /** Every id the app has asked about or the person has saved. */
    fun consentIds(): List<String> = (known + saved.all.keys - INTERACTION).sorted()

    private fun statusOf(id: String): Int {
        known += id
        return saved.getInt(id, GIVEN)
    }

    companion object {
        const val CONSENT_STATUS = "OT_CONSENT_STATUS"
        const val GIVEN = 1
        const val DENIED = 0
        private const val STORE = "ot_consent"
        private const val INTERACTION = "ot_last_interaction"
        private const val SCREEN = "OTPreferenceCenter"
        private val known = mutableSetOf<String>()
        private var started = false
        private var listener: OTEventListener? = null
        private var lastInteraction: String? = null

        /** One of the SDK's screens closed. */
        internal fun screenClosed() {
            listener?.onHidePreferenceCenter()
            listener?.allSDKViewsDismissed(lastInteraction)
        }
    }
}
