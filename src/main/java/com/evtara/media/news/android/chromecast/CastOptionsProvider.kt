/*
 * Configures the Cast framework's media notification and expanded controller. getCastOptions
 * builds a NotificationOptions with four transport actions, then nests it inside CastMediaOptions.
 * The same JasperCastExpandedControllerActivity is both the notification's tap target and the
 * expanded controller. The Context argument is not used.
 */
package com.evtara.media.news.android.chromecast

import android.content.Context
import ca.zenvazo.jasper.common.cast.JasperCastExpandedControllerActivity
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

/**
 * Provides custom options for the Cast Framework.
 */
class CastOptionsProvider : OptionsProvider {
    
    companion object {
        private const val ACTION_REWIND = "com.google.android.gms.cast.framework.action.REWIND"
        private const val ACTION_TOGGLE_PLAYBACK = "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK"
        private const val ACTION_FORWARD = "com.google.android.gms.cast.framework.action.FORWARD"
        private const val ACTION_STOP_CASTING = "com.google.android.gms.cast.framework.action.STOP_CASTING"
    }
    
    /**
     * A new list is built on every access. Order matters: the compact-view indices 1 and 3 in
     * getCastOptions point into this list, so inserting or reordering entries changes which
     * buttons the compact notification shows.
     */
    private val controlActions: List<String>
        get() = listOf(ACTION_REWIND, ACTION_TOGGLE_PLAYBACK, ACTION_FORWARD, ACTION_STOP_CASTING)
    
    /**
     * Notification options must be built first, because CastMediaOptions takes the finished
     * object; the result is rebuilt on every call.
     */
    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = NotificationOptions.Builder()
            .setActions(controlActions, intArrayOf(1, 3)) // Show toggle playback and stop casting in compact mode
            .setTargetActivityClassName(JasperCastExpandedControllerActivity::class.java.name)
            .build()
        
        // Use JasperCastExpandedControllerActivity as the expanded controller
        return CastOptions.Builder()
            .setCastMediaOptions(
                CastMediaOptions.Builder()
                    .setNotificationOptions(notificationOptions)
                    .setExpandedControllerActivityClassName(JasperCastExpandedControllerActivity::class.java.name)
                    .build()
            )
            .build()
    }
    
    /**
     * Null adds no session providers beyond the framework's default one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
