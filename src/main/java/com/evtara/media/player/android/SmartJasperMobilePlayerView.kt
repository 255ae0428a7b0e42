/*
 * Holds the player's configuration until the view first becomes visible on screen, and rescales
 * touch coordinates before dispatch. setupOnShown stores its arguments as a pending SetupInfo and
 * registers a global layout listener. Each layout pass checks visibility, after a 200 ms post on
 * API 29 and lower, and the first visible check removes the listener and calls onShown, which
 * hands the stored arguments to configure once. isSetupDone turns later setupOnShown calls into
 * no-ops. onDetachedFromWindow drops the listener, so a setup still pending then waits until
 * setupOnShown or onShown is called again.
 */
package com.evtara.media.player.android

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.common.player.JasperDrmLevel
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.evtara.media.player.android.extensions.playerLogger

/**
 * # SmartJasperMobilePlayerView
 *
 * A JasperMobilePlayerView that
 * 1. delays the setup of the embedded player until the view is first visible on screen, and
 * 2. divides incoming touch coordinates by [gestureScaleOffset].
 *
 * `setupOnShown` should be called with the playable information; the player is configured
 * once the view is shown.
 */
public class SmartJasperMobilePlayerView @JvmOverloads internal constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : JasperMobilePlayerView(context, attrs, defStyle) {
    /**
     * Snapshot of every setupOnShown argument, kept until onShown passes them to configure.
     */
    data class SetupInfo(
        val playbackRequests: List<JasperPlaybackRequest>,
        val lifecycleOwner: LifecycleOwner,
        val backendConfig: JasperBackendConfiguration,
        val brandConfigurationOverride: JasperBrandConfiguration,
        val analyticsInformation: JasperHostApplicationAnalyticsInformation?,
        val customMetadataOverride: JasperCustomMetadata?,
        val drmLevel: JasperDrmLevel?,
        val completion: (() -> Unit)?,
    )

    private companion object {
        const val TAG = "SmartJasperMobilePlayerView"

        private val logger = Logger.playerLogger(TAG)
    }

    /**
     * Posts the delayed visibility checks on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Configure & Run the Player after First ever render frame.
     */
    fun setupOnShown(
        playbackRequest: JasperPlaybackRequest,
        lifecycleOwner: LifecycleOwner,
        backendConfig: JasperBackendConfiguration,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        customMetadataOverride: JasperCustomMetadata? = null,
        drmLevel: JasperDrmLevel? = null,
        completion: (() -> Unit)? = null,
    ) {
        // Wraps the single request in a one-element list and delegates to the list overload.
        setupOnShown(
            playbackRequests = listOf(playbackRequest),
            lifecycleOwner = lifecycleOwner,
            backendConfig = backendConfig,
            brandConfigurationOverride = brandConfigurationOverride,
            analyticsInformation = analyticsInformation,
            customMetadataOverride = customMetadataOverride,
            drmLevel = drmLevel,
            completion = completion,
        )
    }

    /**
     * Configure & Run the Player after First ever render frame.
     */
    fun setupOnShown(
        playbackRequests: List<JasperPlaybackRequest>,
        lifecycleOwner: LifecycleOwner,
        backendConfig: JasperBackendConfiguration,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        customMetadataOverride: JasperCustomMetadata? = null,
        drmLevel: JasperDrmLevel? = null,
        completion: (() -> Unit)? = null,
    ) {
        logger.d { "Player (${hashCode()}): setupOnShown called" }

        // Once configured, further calls are ignored and their arguments are dropped.
        if (isSetupDone) {
            return
        }

        // A second call before the view is shown replaces the earlier pending arguments.
        pendingSetup =
            SetupInfo(
                playbackRequests = playbackRequests,
                lifecycleOwner = lifecycleOwner,
                backendConfig = backendConfig,
                brandConfigurationOverride = brandConfigurationOverride,
                analyticsInformation = analyticsInformation,
                customMetadataOverride = customMetadataOverride,
                drmLevel = drmLevel,
                completion = completion,
            )

        addGlobalListener()
    }

    /**
     * Set only in onShown, and only when a pending setup exists; it is never reset to false.
     */
    private var isSetupDone = false
    private var pendingSetup: SetupInfo? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private fun addGlobalListener() {
        // Removes a listener left by an earlier call, so repeated calls keep at most one
        // registered.
        globalLayoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }

        globalLayoutListener =
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // On API 29 and lower the check runs 200 ms after the layout pass instead of
                    // inside it, so several passes can queue several checks.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        mainHandler.postDelayed({ checkVisibility(this) }, 200L)
                    } else {
                        checkVisibility(this)
                    }
                }
            }

        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun checkVisibility(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        // True when any part of the view is visible on screen; the rectangle itself is discarded.
        if (getGlobalVisibleRect(Rect())) {
            // Unregistered before setup so later layout passes cannot trigger it again; a check
            // already queued by the delayed path can still reach onShown, which then only logs.
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
            onShown()
        }
    }

    override fun onDetachedFromWindow() {
        // Drops the listener, but pendingSetup is kept.
        globalLayoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        globalLayoutListener = null

        super.onDetachedFromWindow()
    }

    override fun onPlayerStateChanged(state: JasperPlayerState) {
        super.onPlayerStateChanged(state)
        logger.d { "Player (${hashCode()}): onPlayerStateChanged($state)" }
    }

    /**
     * Scale by which incoming touch coordinates are divided.
     */
    internal var gestureScaleOffset: Float = 1F

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Works on a copy so the caller's event keeps its coordinates; the copy is recycled after
        // dispatch.
        val newEvent = MotionEvent.obtain(ev)
        // The offset must be non-zero. With an offset of 2, a touch at (400, 300) is delivered to
        // the player view as (200, 150).
        newEvent.setLocation(ev.x / gestureScaleOffset, ev.y / gestureScaleOffset)
        val result = super.dispatchTouchEvent(newEvent)
        newEvent.recycle()
        return result
    }

    /**
     * Configures the player with the pending setup, if any.
     */
    @Suppress("DEPRECATION")
    fun onShown() {
        if (isSetupDone) {
            logger.d { "Player (${hashCode()}): onShown called when player was already setup. This should not happen." }
        } else {
            logger.d { "Player (${hashCode()}): onShown" }
            // With no pending setup nothing happens and isSetupDone stays false, so a later
            // setupOnShown can still run.
            pendingSetup?.apply {
                // Marked before configure, so any setupOnShown call made while configuring returns
                // early.
                isSetupDone = true

                configure(
                    lifecycleOwner = lifecycleOwner,
                    backendConfiguration = backendConfig,
                    playbackRequests = playbackRequests,
                    brandConfigurationOverride = brandConfigurationOverride,
                    analyticsInformation = analyticsInformation,
                    customMetadataOverride = customMetadataOverride,
                    drmLevel = drmLevel,
                    completion = completion,
                )

                // When reached from checkVisibility, the listener is already unregistered, so only
                // the reference is cleared here.
                pendingSetup = null
                globalLayoutListener = null
            }
        }
    }
}
