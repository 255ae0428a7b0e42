package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Notifications not allowed at the system's prompt, the settings' switch shows the app's
 * dialog route (its message and buttons); six taps on the version open the debug panel.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class DebugPanelJobTest {
    @Test
    fun dialogRouteAndDebugPanel() {
        val screens = startApp(listOf("Yes, share", "Skip", "Save My Choices", "Profile", "Allow notifications", "Don't allow", "Allow notifications", "Cancel", "App version*6"))
        val dialog = screens[8]
        assertTrue(dialog.toString(), dialog.containsAll(listOf("Notifications are turned off for the app. Open your device settings to turn them on.", "Open settings")))
        assertTrue(screens.last().toString(), screens.last().containsAll(listOf("Debug Menu", "Show Ads", "Use Test Ads")))
    }
}
