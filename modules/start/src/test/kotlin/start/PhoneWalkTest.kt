package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * On a phone of 360 by 740 dp, a person follows each way in from the first screen by touch (the opt-in,
 * onboarding and consent, every tab, the settings and the sign-in): no control or text that the code uses
 * is 0 px or off the screen, and each tap reaches what it taps.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h740dp")
class PhoneWalkTest {
    @Test
    fun everyScreenWithinThreeTouchesShowsItsControls() {
        Layouts.faults.clear()
        val screens = startApp(listOf("Yes, share", "Skip", "Save My Choices", "For You", "Watch", "Sections", "Markets",
            "Weather", "Local", "Profile", "Sign in"))
        assertTrue(screens.last().toString(), "Select your TV provider" in screens.last())
        assertTrue(Layouts.faults.joinToString("\n"), Layouts.faults.isEmpty())
    }
}
