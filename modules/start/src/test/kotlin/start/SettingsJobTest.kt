package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Profile opens the settings (sign in, Wi-Fi-only video, text size, appearance, rate the app);
 * the Wi-Fi-only switch turns on, and the FAQ shows the configuration's questions.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class SettingsJobTest {
    @Test
    fun settingsSwitchAndFaq() {
        val screens = startApp(listOf("Yes, share", "Skip", "Save My Choices", "Profile", "Play videos on Wi-Fi only", "FAQ"))
        val settings = screens[5]
        assertTrue(settings.toString(), settings.containsAll(listOf("Sign in", "Text size", "Appearance", "Rate the app")))
        val wifi = screens[6]
        assertTrue(wifi.toString(), wifi[wifi.indexOf("Play videos on Wi-Fi only") - 1] == "[switch on]")
        assertTrue(screens.last().toString(), "How do I follow a section?" in screens.last())
    }
}
