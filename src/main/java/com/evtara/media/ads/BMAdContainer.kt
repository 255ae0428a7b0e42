package com.evtara.media.ads

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtara.media.ads.android.R
import com.evtara.media.ads.internal.BMAdLoader
import com.evtara.media.ads.internal.removeFromParent
import com.evtara.media.ads.internal.removeViewsMatching
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds one banner: it shows a loading placeholder, asks [BMAdLoader] for the ad view, puts it in
 * place and tells its loading state. The ad view follows the lifecycle it is set up with.
 */
class BMAdContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val showLoading: Boolean = true,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class AdLoadingState {
        LOADING,
        LOADED,
        FAILED_TO_LOAD,
    }

    private val loadingState = MutableStateFlow(AdLoadingState.LOADING)
    val adLoadingState: StateFlow<AdLoadingState> = loadingState

    private var adView: AdManagerAdView? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            adView?.resume()
        }

        override fun onPause(owner: LifecycleOwner) {
            adView?.pause()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            adView?.destroy()
            owner.lifecycle.removeObserver(this)
        }
    }

    init {
        contentDescription = context.getString(R.string.bmad_accessibility_content_description)
    }

    fun setupAd(banner: BMAdData.Banner, lifecycleOwner: LifecycleOwner) {
        if (showLoading) {
            addView(
                View(context).apply {
                    id = adLoadingId
                    setBackgroundColor(ContextCompat.getColor(context, R.color.loading_shimmer_background_light))
                },
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            )
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        loadingState.value = AdLoadingState.LOADING
        BMAdLoader.createAdView(context, banner, object : BMAdListener() {
            override fun onAdViewCreated(adManagerAdView: AdManagerAdView) {
                adView = adManagerAdView
                adManagerAdView.removeFromParent()
                addView(adManagerAdView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }

            override fun onAdLoaded() {
                removeViewsMatching { it.id == adLoadingId }
                loadingState.value = AdLoadingState.LOADED
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                removeViewsMatching { it.id == adLoadingId }
                loadingState.value = AdLoadingState.FAILED_TO_LOAD
            }
        })
    }

    /**
     * Draws the ad at [scale] of its size, from its top-left corner.
     */
    fun scaleAd(scale: Float) {
        adView?.apply {
            pivotX = 0f
            pivotY = 0f
            scaleX = scale
            scaleY = scale
        }
    }

    /**
     * The container came into view on screen.
     */
    fun onShown() {
        BMAdLogger.i(BMAdLogger.tag, "ad shown for ${adView?.adUnitId} (${loadingState.value})")
    }
}
