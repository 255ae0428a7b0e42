package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The news list widget on the home screen shows the server's stories, and a tap on a story
 * opens MainActivity (a first run shows the opt-in screen and then onboarding there).
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class WidgetJobTest {
    @Test
    fun newsListWidgetShowsTheServersStoriesAndOpensOne() {
        System.setProperty("widget", "NewsListWidgetReceiver")
        val screens = try {
            startApp(listOf("Storm warning issued", "Yes, share"))
        } finally {
            System.clearProperty("widget")
        }
        val widget = screens.first()
        assertTrue(widget.toString(), widget.containsAll(listOf("Top stories", "Storm warning issued as heavy snow heads for the valley")))
        assertTrue(screens.toString(), "Customize your feed" in screens.last())
    }
}
