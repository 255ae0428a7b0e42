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

/** From the older app's start, the Videos tab's video gallery lists its videos and one of them plays. */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class GalleryJobTest {
    @Test
    fun galleryListsItsVideosAndPlaysOne() = withServer {
        val screens = Host.run(screen("splash.SplashActivity"), listOf("Not now", "No, thanks", "Allow", "Videos", "Getting around", "Watch: the harbour bridge"))
        assertTrue(screens[screens.size - 2].toString(), "Getting around: the bridge and the rail line" in screens[screens.size - 2])
        assertTrue(screens.last().toString(), screens.last().any { it.startsWith("[player READY") && "/contents/1001/" in it })
    }

    private fun withServer(job: () -> Unit) {
        // a new process holds no Koin: the one an earlier test's app started in this JVM goes, and so does this one's
        org.koin.core.context.stopKoin()
        try {
            withOldApp { job() }
        } finally {
            org.koin.core.context.stopKoin()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun screen(name: String) = Class.forName("ca.zenvazo.news.view.$name") as Class<out Activity>
}
