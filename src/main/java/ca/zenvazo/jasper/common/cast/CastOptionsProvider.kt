/*
 * Supplies the Cast framework's options: the receiver application id, plus media options in which
 * both the notification target and the expanded controller are
 * JasperCastExpandedControllerActivity.
 */
package ca.zenvazo.jasper.common.cast

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        // Passed unchanged to setReceiverApplicationId below.
        val receiverId = "CAST_RECEIVER_APP_ID"

        // Tapping the cast media notification opens the expanded controller activity.
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(JasperCastExpandedControllerActivity::class.java.name)
            .build()

        val castMediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(JasperCastExpandedControllerActivity::class.java.name)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId(receiverId)
            .setCastMediaOptions(castMediaOptions)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider> {
        // No session providers are added beyond the default cast one.
        return mutableListOf()
    }
}
