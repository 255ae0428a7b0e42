package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.evtara.media.onetrust.OTEventBaseListener
import com.evtara.media.onetrust.OneTrust
import com.evtara.media.onetrust.OneTrustCategory
import com.evtara.media.onetrust.OneTrustEntity
import com.evtara.media.onetrust.OneTrustSdk
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The app's consent front on the consent SDK: started with the app's domain when consent is managed,
 * it reads the consent of each category and SDK (given when consent isn't managed), hands each change
 * the SDK broadcasts to the receivers registered under an identifier, and shows the SDK's banner
 * (waiting until the person closes it) and preference centre.
 */
class OneTrustImpl : OneTrust {
    private var sdk: OTPublishersHeadlessSDK? = null
    private val receivers = mutableMapOf<String, MutableList<BroadcastReceiver>>()

    override fun initialize(context: Context, enabled: Boolean, domainId: String, domainUrl: String, language: String) {
        if (!enabled) return
        sdk = OTPublishersHeadlessSDK(context).apply { startSDK(domainUrl, domainId, language) }
    }

    override fun injectConsentToWebView(webView: WebView) {
        sdk?.let { webView.evaluateJavascript(it.getOTConsentJSForWebView(), null) }
    }

    override fun isConsentGiven(category: OneTrustCategory): Boolean =
        sdk?.getConsentStatusForGroupId(category.key)?.let { it == CONSENT_GIVEN } ?: true

    override fun isConsentGiven(sdk: OneTrustSdk): Boolean =
        this.sdk?.getConsentStatusForSDKId(sdk.key)?.let { it == CONSENT_GIVEN } ?: true

    override fun addListener(context: Context, identifier: String, entity: OneTrustEntity, handler: (Boolean) -> Unit) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                handler(intent.getIntExtra(OTPublishersHeadlessSDK.CONSENT_STATUS, -1) == CONSENT_GIVEN)
            }
        }
        ContextCompat.registerReceiver(context, receiver, IntentFilter(entity.key), ContextCompat.RECEIVER_NOT_EXPORTED)
        receivers.getOrPut(identifier) { mutableListOf() }.add(receiver)
    }

    override fun unregisterReceiver(context: Context, identifier: String) {
        receivers.remove(identifier)?.forEach(context::unregisterReceiver)
    }

    override suspend fun showBanner(fragment: FragmentActivity) {
        val sdk = sdk?.takeIf { it.shouldShowBanner() } ?: return
        suspendCancellableCoroutine { continuation ->
            sdk.addEventListener(object : OTEventBaseListener() {
                override fun allSDKViewsDismissed(value: String?) {
                    if (continuation.isActive) continuation.resume(Unit)
                }
            })
            sdk.showBannerUI(fragment)
        }
    }

    override fun showPreferenceCenter(fragment: FragmentActivity) {
        sdk?.showPreferenceCenterUI(fragment)
    }

    override fun haveConsentsBeenGathered(): Boolean = sdk?.shouldShowBanner() != true

    private companion object {
        const val CONSENT_GIVEN = 1
    }
}
