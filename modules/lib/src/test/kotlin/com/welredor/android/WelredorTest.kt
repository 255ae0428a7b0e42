package com.welredor.android

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.welredor.android.ads.addWelredorTargeting
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelredorTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val workspace = UUID.fromString("00000000-0000-0000-0000-000000000001")
    private val welredor = Welredor(context, workspace, UUID.randomUUID())

    @Test
    fun trackedEventsCarryTheUserSessionViewAndIdentities() {
        welredor.setIdentity(listOf(Alias.create("account", "a-1")))
        welredor.trackPage(title = "Home", url = Uri.parse("https://news.example/home")).close()
        welredor.eventTracker().track("Videoview", EventProperties.from("content" to mapOf("id" to 5)))

        val events = welredor.sdk.pendingEvents()
        assertEquals(listOf("Pageview", "Videoview"), events.map { it.name })
        assertEquals(welredor.currentUserId(), events.last().userId)
        assertEquals(events.first().sessionId, events.last().sessionId)
        assertEquals(listOf("account" to "a-1"), events.last().aliases.map { it.tag to it.identity })
        assertEquals(mapOf("id" to 5), (events.last().properties!!.toMap()["content"] as EventProperties).toMap())

        val request = AdManagerAdRequest.Builder().addWelredorTargeting(welredor).build()
        assertEquals(listOf(welredor.currentUserId()), request.customTargeting["puid"])
        assertEquals(listOf(workspace.toString()), request.customTargeting["prmtvwid"])
        assertEquals(emptyList<String>(), request.customTargeting["welredor"])
    }

    @Test
    fun adEngagementEventsKeepTheTrackersCustomProperties() {
        val tracker = welredor.trackVideoAdView(15_000, null, null, EventProperties.from("campaign" to "spring"))
        tracker.pause()

        val engagement = welredor.sdk.pendingEvents().last()
        assertEquals("VideoAdEngagement", engagement.name)
        assertEquals("spring", engagement.properties!!.toMap()["campaign"])
        assertEquals("pause", engagement.properties!!.toMap()["action"])
    }

    @Test
    fun aLowerPriorityIdentityDoesNotReplaceAHigherOneAndClearingForgetsTheUser() {
        welredor.setIdentity(listOf(Alias.create("account", "first", 5)))
        welredor.setIdentity(listOf(Alias.create("account", "second", 1)))
        assertEquals(listOf("first"), welredor.sdk.aliases().map { it.identity })

        val user = welredor.currentUserId()
        var cleared = false
        welredor.clearPersistentData(onSuccess = { cleared = true }, onFailure = {})
        assertEquals(true, cleared)
        assertNotEquals(user, welredor.currentUserId())
        assertEquals(emptyList<Alias>(), welredor.sdk.aliases())
    }
}
