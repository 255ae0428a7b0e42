package start

import androidx.preference.PreferenceManager
import com.evtara.media.server.NewsServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Starts the app as a launcher does: the server replacement first, then the Application named in the
 * manifest, then the manifest's launcher Activity. Once the app is up, the debug panel's environment
 * setting is set to `development`, so the app reads the development config.json asset, which points at
 * the server replacement. The cast framework's Play services module is the host's stand-in (CastStandIn;
 * `-Dcast=<device name>` has a session to that device going). Not a test: it runs when named (README, "Start").
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(
    qualifiers = "w411dp-h891dp",
    shadows = [ShadowCastContext::class, ShadowSessionManager::class, ShadowRemoteMediaClient::class],
)
class StartApp {
    @Test
    fun start() {
        startApp()
    }
}

/** The start: gives the text of each screen that it showed. */
fun startApp(clicks: List<String>? = null): List<List<String>> {
    val server = NewsServer.start(NewsServer.configuredPort())
    useServerForFixedHosts(server.port())
    try {
        val app = RuntimeEnvironment.getApplication()
        chooseEnvironment(app, System.getProperty("environment") ?: "development")
        val launch = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
            "the manifest names no launcher Activity"
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Class.forName(launch.component!!.className) as Class<out android.app.Activity>
        return if (clicks == null) Host.run(activity) else Host.run(activity, clicks)
    } finally {
        server.stop()
    }
}

/**
 * Writes the debug panel's environment choice where the panel keeps it, as a person does in the panel;
 * the app follows the setting as it changes.
 */
private fun chooseEnvironment(app: android.content.Context, environment: String) {
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("environment", environment).commit()
}
