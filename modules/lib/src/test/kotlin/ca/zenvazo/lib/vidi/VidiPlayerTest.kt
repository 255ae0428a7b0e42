package ca.zenvazo.lib.vidi

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManager
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.vidi.config.PlayRequest
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.cast.CastVersion
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayerView
import ca.zenvazo.lib.vidi.player.state.PlayerState
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.video.VidiError
import ca.zenvazo.lib.vidi.view.FullScreenVideoActivity
import com.evtara.media.server.NewsServer
import com.google.android.exoplayer2.Player
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The player as the older app makes it: its brand configuration and the video's metadata come from
 * the replacement server (through its proxy, under the content API's host), and a request without
 * a screen opens the player's own full-screen screen, which plays the video's stream (its DASH
 * manifest, read from the same server).
 */
@RunWith(RobolectricTestRunner::class)
class VidiPlayerTest {
    private lateinit var server: NewsServer
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<String>()
    private val preparedUris = mutableListOf<Uri>()
    private val players = mutableListOf<Player>()
    private val listener = object : VidiPlayer.EventListener {
        override fun onReadyToPlay() { events += "ready" }
        override fun onVideoPlaybackLoad(contentId: Int) { events += "load $contentId" }
        override fun onVideoPlaybackStart(contentId: Int) { events += "start $contentId" }
        override fun onPlayerError(error: VidiError) { events += "error ${error.type}" }
    }
    private val preparation = object : AnalyticsManager.ExoPlayerListener {
        override fun onPreparePlayer(player: Player, videoUri: Uri) { preparedUris += videoUri; players += player }
    }

    @Before
    fun setUp() {
        server = NewsServer.start(0)
        System.setProperty("http.proxyHost", "localhost")
        System.setProperty("http.proxyPort", Uri.parse(server.baseUrl()).port.toString())
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        AnalyticsManagerProvider.getInstance().addExoPlayerListener(preparation)
        // the host has a su binary, which the root check would take for a rooted device
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.run {
            metaData = (metaData ?: Bundle()).apply { putBoolean("ca.zenvazo.lib.common.security.ROOT_DETECTION_ENABLED", false) }
        }
    }

    @After
    fun tearDown() {
        AnalyticsManagerProvider.getInstance().removeExoPlayerListener(preparation)
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        server.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what; events: $events" }
            // the looper's clock moves on too, which the player's own loop runs by
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun readyPlayer() = VidiPlayer(
        VidiConfiguration(
            baseUrl = "http://capi.videoservice.example/",
            destination = "news_android",
            platform = "android",
            brandConfigUrl = "http://webapps.videoservice.example//config/vidi-player/v1/android/news/prod.json",
            brand = Brand.values().first()
        ),
        app,
        listener
    ).also { waitFor("brand configuration") { "ready" in events } }

    private fun fullScreenPlayer(player: VidiPlayer, contentId: Int): FullScreenVideoActivity {
        player.playVideo(PlayRequest.Builder().setContentId(contentId).build())
        val intent = checkNotNull(shadowOf(app).nextStartedActivity) { "no screen; events: $events" }
        assertEquals(FullScreenVideoActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(FullScreenVideoActivity::class.java, intent).setup().get()
    }

    @Test
    fun aRequestWithoutAScreenPlaysTheVideoInTheFullScreenPlayer() {
        val activity = fullScreenPlayer(readyPlayer(), 1001)

        waitFor("prepared stream") { preparedUris.isNotEmpty() }
        assertEquals(listOf("ready", "load 1001", "start 1001"), events.take(3))
        assertEquals(
            "/destinations/news_android/platforms/android/contents/1001/contentPackages/10010/manifest.mpd",
            preparedUris.first().path
        )
        val title = activity.requireViewById<TextView>(R.id.bml_player_control_title).text.toString()
        assertTrue(title, title.contains("the harbour bridge swings open"))
        // the stream's DASH manifest is read: its ninety seconds
        waitFor("manifest") { players.first().duration > 0 }
        assertEquals(90000L, players.first().duration)
    }

    @Test
    fun pauseHoldsThePlaybackAndResumeGoesOn() {
        val states = mutableListOf<PlayerState>()
        val player = readyPlayer()
        player.addListener(object : VidiPlayer.EventListener {
            override fun onPlayerStateChanged(playbackState: PlayerState) { states += playbackState }
        })
        fullScreenPlayer(player, 1001)
        waitFor("playing") { states.lastOrNull() == PlayerState.PLAYING }

        player.pause()
        waitFor("paused") { states.last() == PlayerState.PAUSE }
        assertFalse(players.first().playWhenReady)
        player.resume()
        waitFor("playing again") { states.last() == PlayerState.PLAYING }
        assertTrue(players.first().playWhenReady)
    }

    @Test
    fun aLiveVideoShowsTheProgrammeItsStationAirsNow() {
        val activity = fullScreenPlayer(readyPlayer(), 1006)
        // the station's daily lineup on the server; which one airs depends on the hour
        val lineup = setOf(
            "Overnight News", "Northgate Morning - S3 E12 Snow day", "Council Live",
            "The Evening Report - Tonight's newscast", "Hockey Tonight - Northgate at Riverside"
        )
        waitFor("the programme on the air") {
            activity.findViewById<TextView>(R.id.bml_player_control_title)?.text.toString() in lineup
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun aShowsEpisodeListsItsSeasonAndOffersTheNextEpisode() {
        val activity = fullScreenPlayer(readyPlayer(), 1004)
        waitFor("the episodes button") { activity.findViewById<View>(R.id.bml_player_control_episodes)?.isVisible == true }
        activity.requireViewById<View>(R.id.bml_player_control_episodes).performClick()
        val season = listOf("Season 1", "1. The Evening Report: orchard festival preview", "2. The Evening Report: snow on the way")
        waitFor("the season's episodes") { texts(activity.window.decorView).containsAll(season) }
        // the show's next episode, offered before the end
        waitFor("up next") { "Up next: The Evening Report - The Evening Report: orchard festival preview" in texts(activity.window.decorView) }
    }

    @Test
    fun contentTheApiDoesNotHoldShowsItsErrorAndReportsItWhenDismissed() {
        fullScreenPlayer(readyPlayer(), 99999)

        waitFor("error dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ready", "load 99999", "error CAPI_ERROR"), events)
        assertTrue(preparedUris.isEmpty())
    }

    private fun Any.field(name: String): Any? = generateSequence<Class<*>>(javaClass) { it.superclass }
        .first { type -> type.declaredFields.any { it.name == name } }
        .getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun aClosedScreenReleasesItsPlayersMediaSession() {
        readyPlayer().playVideo(PlayRequest.Builder().setContentId(1001).build())
        val screen = Robolectric.buildActivity(FullScreenVideoActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor("prepared stream") { preparedUris.isNotEmpty() }
        val layer = views(screen.get().window.decorView).filterIsInstance<ExoPlayerLayerView>().single()
        // the session's own record of its release; the system's side of the session is not on this host
        val session = layer.field("mediaSession")!!.field("mImpl")!!
        screen.pause().stop().destroy()
        assertEquals(true, session.field("mDestroyed"))
    }

    private fun pipReceivers() = shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(VidiPlayer.ACTION_PIP_PLAY_PAUSE) }

    @Test
    fun aReleasedPlayerNoLongerHearsThePipButton() {
        val player = readyPlayer()
        assertEquals(1, pipReceivers())
        player.release()
        assertEquals(0, pipReceivers())
    }

    @Test
    fun aPlayerIsMadeOnAndroid14() {
        // as Android 14 does for an app that targets it: a receiver must say whether other apps may reach it
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        try {
            readyPlayer()
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags")
        }
        assertEquals(1, pipReceivers())
    }

    @Test
    fun aScreensPauseAndResumeLeaveOneCastControllerFollowingTheConnection() {
        val castManager = checkNotNull(CastManager.getInstance(app))
        // a cast screen resumes, pauses and resumes again, as its base activity drives the manager
        castManager.setCastVersion(CastVersion.V3, "urn:x-cast:news")
        val following = castManager.field("connectionListeners") as List<*>
        val count = following.size
        castManager.disconnect()
        castManager.setCastVersion(CastVersion.V3, "urn:x-cast:news")
        assertEquals(count, following.size)
    }
}
