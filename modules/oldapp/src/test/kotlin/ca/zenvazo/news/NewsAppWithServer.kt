package ca.zenvazo.news

import ca.zenvazo.news.domain.provider.SchedulerProvider
import com.evtara.media.server.NewsServer
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.koin.core.context.stopKoin
import start.useServerForFixedHosts

/** For tests that run NewsApp: the server replacement, which the app's fixed addresses reach, for each test. */
abstract class NewsAppWithServer {
    protected val server: NewsServer = NewsServer.start(0)

    /** Runs a view model's work on the calling thread, so a test reads its results at once. */
    protected val sameThread = object : SchedulerProvider {
        override fun computation() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun ui() = Schedulers.trampoline()
    }

    init {
        // the older app names its service's fixed addresses: they reach the server as a proxy
        useServerForFixedHosts(server.port())
    }

    @After
    fun stop() {
        server.stop()
        stopKoin() // each test's NewsApp starts the user management's Koin again
    }
}
