package com.evtara.media.onetrust

import android.app.Application
import android.os.Looper
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.ConsentPreferencesFragment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.HostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 15, consent: started as the app starts it, the consent front shows its banner on the first
 * run and waits until the reader saves; the reader opens the preference centre, which lists the
 * categories the app reads, switches advertising off and saves; the app's listener hears it, the
 * app now reads that consent as refused, and the banner is not shown again.
 */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class ConsentJobTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun theReaderSwitchesACategoryOffInThePreferenceCentreAndTheAppHearsIt() {
        val oneTrust = OneTrust.instance
        oneTrust.initialize(activity, enabled = true, domainId = "local", domainUrl = "http://localhost:8765/consent", language = "en")
        assertTrue(OneTrustCategory.entries.all(oneTrust::isConsentGiven))
        val heard = mutableListOf<Boolean>()
        oneTrust.addListener(activity, "AppOneTrust", OneTrustCategory.ADVERTISING) { heard += it }

        var bannerClosed = false
        GlobalScope.launch(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { oneTrust.showBanner(activity); bannerClosed = true }
        save(sheet())
        assertTrue(bannerClosed)
        assertTrue(oneTrust.haveConsentsBeenGathered())

        oneTrust.showPreferenceCenter(activity)
        val sheet = sheet()
        val rows = (0 until sheet.recyclerView.childCount).map { sheet.recyclerView.getChildAt(it) }
        val names = rows.map { it.requireViewById<TextView>(R.id.purpose_name).text.toString() }
        assertEquals(OneTrustCategory.entries.map { it.key }.sorted(), names)
        rows[names.indexOf(OneTrustCategory.ADVERTISING.key)].requireViewById<CompoundButton>(R.id.purpose_switch).performClick()
        save(sheet)

        assertEquals(listOf(false), heard)
        assertFalse(oneTrust.isConsentGiven(OneTrustCategory.ADVERTISING))
        assertTrue(oneTrust.isConsentGiven(OneTrustCategory.ANALYTICS))
        oneTrust.unregisterReceiver(activity, "AppOneTrust")
    }

    private fun sheet(): ConsentPreferencesFragment {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<ConsentPreferencesFragment>().single()
    }

    private fun save(sheet: ConsentPreferencesFragment) {
        sheet.saveConsentPreferences.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is ConsentPreferencesFragment })
    }
}
