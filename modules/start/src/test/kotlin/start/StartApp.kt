package start

import com.evtara.media.server.NewsServer
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import java.nio.file.Files
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Starts the app as a launcher does: the server replacement first, then the Application named in the
 * manifest, then the manifest's launcher Activity. The debug panel's environment setting is `development`
 * from the start, so every init step reads the development config.json asset, which points at the server
 * replacement. The cast framework's Play services module is the host's stand-in (CastStandIn;
 * `-Dcast=<device name>` has a session to that device going), and so is the Play Store's in-app review
 * service (ReviewStandIn); start/robolectric.properties names their shadows for every test of this module.
 * Not a test: it runs when named (README, "Start").
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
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
        chooseEnvironment(System.getProperty("environment") ?: "development")
        val app = RuntimeEnvironment.getApplication()
        // `activity`: a manifest Activity started by its own intent (as another part of the app or the system
        // starts it), in place of the launcher
        val name = System.getProperty("activity")?.takeIf { it.isNotBlank() }
            ?: requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
                "the manifest names no launcher Activity"
            }.component!!.className
        @Suppress("UNCHECKED_CAST")
        val activity = Class.forName(name) as Class<out android.app.Activity>
        System.getProperty("widget")?.takeIf { it.isNotBlank() }?.let {
            // the app used first, as a person sets it up (`first`: adds stocks), then the widget
            val first = Host.settingClicks("first").takeIf { it.isNotEmpty() }?.let { first -> Host.run(activity, first) }.orEmpty()
            return first + Widgets.show(it, clicks ?: Host.settingClicks())
        }
        // the reader is started in the app's process once the app is up (its start loads the configuration
        // the reader reads), as a caller there does
        System.getProperty("reader")?.takeIf { it.isNotBlank() }?.let {
            return Host.run(activity, emptyList()) + Host.run(com.evtara.media.articles.home.AcMainActivity::class.java, clicks ?: Host.settingClicks(), Reader.intent(app, it))
        }
        return if (clicks == null) Host.run(activity) else Host.run(activity, clicks)
    } finally {
        server.stop()
    }
}

/**
 * The debug panel's environment choice as a person left it on an earlier run (the panel's restart applies
 * it): written before the app starts into its default preferences, in the data folder Robolectric gives the
 * package, so App.onCreate reads it as every later step does.
 */
private fun chooseEnvironment(environment: String) {
    val folder = RuntimeEnvironment.getTempDirectory().createIfNotExists("$PACKAGE-dataDir").resolve("shared_prefs")
    Files.createDirectories(folder)
    Files.writeString(folder.resolve("${PACKAGE}_preferences.xml"),
        "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map><string name=\"environment\">$environment</string></map>\n")
}

/** The manifest's package. */
private const val PACKAGE = "com.evtara.media.news.android"

/** Runs the block with what it prints going to the console and kept: gives its result and the printed lines. */
fun <T> printing(block: () -> T): Pair<T, List<String>> {
    val printed = ByteArrayOutputStream()
    val console = System.out
    System.setOut(PrintStream(object : OutputStream() {
        override fun write(b: Int) { console.write(b); printed.write(b) }
    }, true))
    val result = try {
        block()
    } finally {
        System.setOut(console)
    }
    return result to printed.toString().lines()
}
