package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The opt-in flow: a first start shows the opt-in screen with the server's terms over onboarding;
 * its answer goes back to MainActivity and to the server, and the app goes on to onboarding and the main view.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class OptInJobTest {
    @Test
    fun theFirstStartAsksForTheOptInAndPostsTheAnswer() {
        val (screens, printed) = printing { startApp(listOf("No, thanks", "Skip", "Save My Choices")) }
        assertTrue(screens[1].toString(), screens[1].any { it.startsWith("[web page http://localhost:8765/pages/optin-terms]") })
        val lines = printed.filter { it.startsWith("== ") || it.startsWith("opt-in") }
        assertTrue(lines.toString(), lines.any { it.startsWith("== OptInActivity gives MainActivity its result OK") })
        assertTrue(lines.toString(), lines.any { it.startsWith("opt-in decision for ") && it.endsWith(": OPTED_OUT") })
        assertTrue(screens[2].toString(), "Customize your feed" in screens[2])
        assertTrue(screens.last().toString(), "Storm warning issued as heavy snow heads for the valley" in screens.last())
    }
}
