/*
 * Firebase messaging service that forwards new push tokens and Braze pushes to the Braze SDK.
 */
package ca.zenvazo.news.notification

import android.util.Log

import com.braze.Braze
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NewsFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private val TAG = NewsFirebaseMessagingService::class.java.simpleName
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Log.d(TAG, "Registering Firebase push token in onNewToken.")
        // The token goes to Braze only after the superclass call, and only if a Braze API key is
        // configured.
        processNewAppBoyToken(newToken)
    }

    private fun processNewAppBoyToken(token: String) {
        // A null or empty configured API key means Braze is not set up, so the token is not
        // stored.
        if (Braze.getConfiguredApiKey(BrazeConfigurationProvider(this)).isNullOrEmpty()) {
            Log.d(TAG, "No configured API key, not registering token in onNewToken.")
            return
        }
        Braze.getInstance(this).registeredPushToken = token
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Only messages Braze recognizes as its own are handled here; any other message gets just
        // the superclass handling.
        if (BrazeFirebaseMessagingService.isBrazePushNotification(remoteMessage)) {
            Log.d(TAG, "Message received, routing to Braze")
            BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)
        }
    }
}
