package com.evtara.media.ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.HostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 15, the interstitial ad: a screen asks for one; the ads stand-in has no ad to give, so the
 * screen hears that nothing will show and may ask again, and no ad is asked for while ads are off.
 */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class InterstitialJobTest {
    @Test
    fun anInterstitialWithoutAnAdToGiveTellsTheScreenAndCanBeAskedAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var failures = 0
        val listener = object : BMInterstitialAdListener {
            override fun onAdFailedToShowFullScreenContent() { failures++ }
        }
        for (asked in 1..2) {
            BMInterstitial.createInterstitialAd(activity, "/1234/news/interstitial", interstitialAdListener = listener)
            var waited = 0
            while (failures < asked && waited++ < 200) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, failures)

        BMAdConfigurator.showAds = false
        BMInterstitial.createInterstitialAd(activity, "/1234/news/interstitial", interstitialAdListener = listener)
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, failures)
        BMAdConfigurator.showAds = true
    }
}
