package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The Home tab from the start: it shows the server's top stories; a story opens its article, which it bookmarks. */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
// the article screen asks for the cast framework, whose Play services module is the host's stand-in
@Config(qualifiers = "w411dp-h891dp")
class HomeJobTest {
    /** Home lists the top stories past the first few (the configured fourteen), a story opens its article and For You lists it once saved. */
    @Test
    fun homeListsTheTopStoriesAndAStoryOpensItsArticle() {
        val screens = startApp(listOf("Yes, share", "Skip", "Save My Choices", "Harbour bridge reopens", "Save story", "Close", "For You"))
        val home = screens[4]
        assertTrue(home.toString(), "Utility picks the old quarry for a grid battery site" in home)
        val article = screens[5]
        assertTrue(article.toString(), article.any { "Crews replaced the deck plates" in it })
        assertTrue(screens.last().toString(), screens.last().any { it.startsWith("Article, Harbour bridge reopens") && it.endsWith("Saved") })
    }
}
