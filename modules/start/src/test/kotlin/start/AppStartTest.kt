package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The app starts (Firebase, Koin and every init step) and MainActivity shows onboarding on a first
 * run; skipping it and saving the consent choices shows the main view with the server's top story and
 * the bottom tabs.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class AppStartTest {
    @Test
    fun firstRunShowsOnboardingThenTheMainView() {
        val screens = startApp(listOf("Yes, share", "Skip", "Save My Choices"))
        assertTrue(screens.first().toString(), "Customize your feed" in screens.first())
        val main = screens.last()
        assertTrue(main.toString(), "Storm warning issued as heavy snow heads for the valley" in main)
        assertTrue(main.toString(), main.containsAll(listOf("Home", "For You", "Watch", "Sections", "Markets", "Weather", "Local")))
    }
}
