package start.oldapp

import android.app.Activity
import com.evtara.media.server.NewsServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.Host
import start.HostRunner
import start.Widgets
import start.useServerForFixedHosts

/**
 * Starts the older app as a launcher does: the server replacement first (its fixed addresses reach the
 * server as a proxy), then NewsApp in place of the manifest's Application (robolectric.properties
 * beside this package names it), then SplashActivity, which goes on to onboarding or the main screen
 * (a deep link enters through DeeplinkActivity). The older app's classes are named, not linked, so
 * this start builds whatever part of the older app the build holds. Not a test: it runs when named
 * (README, "Start").
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class StartOldApp {
    @Test
    fun start() = withOldApp {
        val deeplink = !System.getProperty("deeplink").isNullOrBlank()
        // `activity`: a manifest Activity started by its own intent (a tapped notification starts DeeplinkActivity)
        val screen = System.getProperty("activity")?.takeIf { it.isNotBlank() }
            ?: if (deeplink) "ca.zenvazo.news.view.deeplink.DeeplinkActivity" else "ca.zenvazo.news.view.splash.SplashActivity"
        @Suppress("UNCHECKED_CAST")
        val activity = Class.forName(screen) as Class<out Activity>
        System.getProperty("widget")?.takeIf { it.isNotBlank() }?.let {
            // the app used first, as a person sets it up (`first`: picks the feed's sections), then the widget
            Host.settingClicks("first").takeIf { it.isNotEmpty() }?.let { first -> Host.run(activity, first) }
            Widgets.show(it)
            return@withOldApp
        }
        Host.run(activity)
    }
}

/** The older app's start around [job]: the server replacement first, then NewsApp; the server stops after the job. */
fun <T> withOldApp(job: (NewsServer) -> T): T {
    val server = NewsServer.start(NewsServer.configuredPort())
    useServerForFixedHosts(server.port())
    try {
        RuntimeEnvironment.getApplication()
        return job(server)
    } finally {
        server.stop()
    }
}
