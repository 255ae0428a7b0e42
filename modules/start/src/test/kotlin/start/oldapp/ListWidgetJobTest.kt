package start.oldapp

import android.app.Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.Host
import start.HostRunner
import start.Widgets

/**
 * The older app set up from its start (a section picked; the opt-in screen shows the server's
 * terms and is answered), then its list widget shows the server's stories, and a tap on one goes through
 * the splash screen to the main screen and the story's page.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class ListWidgetJobTest {
    @Test
    fun listWidgetOpensAStory() = withOldApp { server ->
        @Suppress("UNCHECKED_CAST")
        val splash = Class.forName("ca.zenvazo.news.view.splash.SplashActivity") as Class<out Activity>
        val first = Host.run(splash, listOf("Business", "Done", "No, thanks"))
        assertTrue(first.toString(), first.flatten().any { it.startsWith("[web page ${server.baseUrl()}/pages/optin-terms]") })
        val screens = Widgets.show("ListWidgetProvider", listOf("Harbour bridge reopens after three months of repairs"))
        assertTrue(screens.toString(), "Harbour bridge reopens after three months of repairs" in screens.first())
        assertTrue(screens.toString(), screens.last().any { "story-harbour-bridge" in it })
    }
}
