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
import start.Layouts

/**
 * The older app on a phone of 360 by 740 dp: from the splash screen through onboarding, the opt-in and the
 * notification permission to the main screen, its home tabs and its bottom tabs, no control or text that the
 * code uses is 0 px or off the screen, and each tap reaches what it taps.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h740dp")
class PhoneWalkOldTest {
    @Test
    fun everyScreenWithinThreeTouchesShowsItsControls() = withOldApp {
        Layouts.faults.clear()
        @Suppress("UNCHECKED_CAST")
        val splash = Class.forName("ca.zenvazo.news.view.splash.SplashActivity") as Class<out Activity>
        val screens = Host.run(splash, listOf("Not now", "No, thanks", "Allow", "News", "Videos", "Shows", "Traffic", "Weather", "More"))
        assertTrue(screens.last().toString(), "Play videos on Wi-Fi only" in screens.last())
        assertTrue(Layouts.faults.joinToString("\n"), Layouts.faults.isEmpty())
    }
}
