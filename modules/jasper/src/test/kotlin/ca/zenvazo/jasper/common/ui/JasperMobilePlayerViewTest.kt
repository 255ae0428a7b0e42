package ca.zenvazo.jasper.common.ui

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperCapiBrandApiConfiguration
import ca.zenvazo.jasper.common.JasperConfigurator
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerEventListener
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.evtara.media.server.NewsServer
import com.russhwolf.settings.SettingsInitializer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.useServerForFixedHosts
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The player as the app shows a video: configured at start, its mobile view asks for a video by its
 * id; the brand configuration (through the replacement server's proxy, under its fixed host), the
 * video's metadata, its manifest's address and the stream (the DASH manifest, which the player asks
 * for on Android) all come from the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class JasperMobilePlayerViewTest {
    private lateinit var server: NewsServer
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val states = mutableListOf<JasperPlayerState>()

    @Before
    fun setUp() {
        server = NewsServer.start(0)
        useServerForFixedHosts(server.port())
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
    }

    @After
    fun tearDown() {
        for (scheme in listOf("http", "https")) {
            System.clearProperty("$scheme.proxyHost")
            System.clearProperty("$scheme.proxyPort")
        }
        server.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what; states: $states" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private var backs = 0

    /** The app's start of a video: the view configured, asking for the video by its id. */
    private fun startPlayer(): JasperMobilePlayerView {
        // the host runs the manifest's start-up initializers, as the platform's start-up provider does
        AppInitializer.getInstance(app).initializeComponent(SettingsInitializer::class.java)
        JasperConfigurator.configure(context = app).setUILanguage(JasperUILanguage.EN)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // the host's activity context has no display of its own: the view's context is the activity's
        // display context, with the library's theme
        @Suppress("DEPRECATION")
        val displayContext = activity.createDisplayContext(activity.windowManager.defaultDisplay)
        val view = JasperMobilePlayerView(ContextThemeWrapper(displayContext, R.style.Jasper))
        activity.setContentView(view)
        view.addPlayerEventListener(object : JasperPlayerEventListener {
            override fun onPlayerStateChanged(playerState: JasperPlayerState) {
                states += playerState
            }

            override fun handleNavigateBack() {
                backs++
            }
        })

        view.configure(
            lifecycleOwner = activity,
            backendConfiguration = JasperBackendConfiguration.CAPI(destinationCode = "news_android", brand = JasperBrand.entries.first()),
            playbackRequests = listOf(JasperPlaybackRequest.Streaming(contentId = "1001", playbackLanguage = "en")),
            // the content API by the loopback address: the configuration check takes a localhost
            // address for a relative one
            brandConfigurationOverride = JasperBrandConfiguration(
                apiConfiguration = JasperBrandApiConfiguration(
                    capiBrandApiConfiguration = JasperCapiBrandApiConfiguration(baseUrl = server.baseUrl().replace("localhost", "127.0.0.1") + "/capi")
                )
            ),
        )
        return view
    }

    @Test
    fun aVideoRequestPlaysTheVideosStream() {
        val view = startPlayer()

        // the stream's manifest is read: its ninety seconds
        waitFor("stream") { (view.playerView.player?.duration ?: 0L) > 0L }
        assertEquals(90000L, view.playerView.player?.duration)
    }

    @Test
    fun backOnTheLoadingScreenLeavesThePlayer() {
        val view = startPlayer()
        fun back(): View? = view.findViewById<View>(R.id.loading_overlay)?.findViewById(R.id.backButton)

        // the user taps the loading screen's back arrow: the host is asked to navigate back
        waitFor("back arrow on the loading screen") { back()?.hasOnClickListeners() == true }
        back()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, backs)
    }
}
