package ca.zenvazo.apprating.library

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppRatingManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = AppRatingManager.init(context, context.getSharedPreferences("rating", Context.MODE_PRIVATE), false).apply {
        resetAppLaunchCount()
        resetEventCount()
        resetAppRatingState()
        resetLastRateAppRequest()
        setMinAppLaunchCount(2)
        setMinEventCount(3)
        setMinElapsedTimeSeconds(60)
    }

    private fun shownDialog(activity: FragmentActivity): AppRatingDialog? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(AppRatingDialog.TAG) as AppRatingDialog?
    }

    @Test
    fun thePromptShowsOnceLaunchesAndEventsReachTheirMinimumsAndRateOpensTheStore() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        repeat(2) { manager.incrementAppLaunchCount() }
        repeat(2) { manager.incrementEventCountAndPrompt(activity.supportFragmentManager) }
        assertNull(shownDialog(activity))

        manager.incrementEventCountAndPrompt(activity.supportFragmentManager)
        val dialog = shownDialog(activity)
        assertNotNull(dialog)
        assertTrue(manager.secondsSinceLastRequest >= 0)

        dialog!!.dialog!!.findViewById<Button>(R.id.positive_button)!!.performClick()
        assertEquals("rated", manager.appRatingState)
        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=${context.packageName}", started.dataString)
        assertFalse(manager.shouldShowAppRatingDialog())
    }

    @Test
    fun rateOnADeviceWithoutAStoreAppKeepsTheStateAndClosesThePrompt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // no app on the device can open a market link
        shadowOf(activity.application).checkActivities(true)
        repeat(2) { manager.incrementAppLaunchCount() }
        repeat(3) { manager.incrementEventCountAndPrompt(activity.supportFragmentManager) }
        val dialog = shownDialog(activity)!!

        dialog.dialog!!.findViewById<Button>(R.id.positive_button)!!.performClick()
        assertEquals("rated", manager.appRatingState)
        assertNull(shownDialog(activity))
    }

    @Test
    fun remindMeWaitsForTheElapsedTimeAndNeverStopsThePrompt() {
        repeat(2) { manager.incrementAppLaunchCount() }
        repeat(3) { manager.incrementEventCount() }
        assertTrue(manager.shouldShowAppRatingDialog())

        manager.setAppRatingState("remindMe")
        manager.setLastRequest(System.currentTimeMillis())
        assertFalse(manager.shouldShowAppRatingDialog())
        manager.setLastRequest(System.currentTimeMillis() - 61_000)
        assertTrue(manager.shouldShowAppRatingDialog())

        manager.setAppRatingState("never")
        assertFalse(manager.shouldShowAppRatingDialog())
    }
}
