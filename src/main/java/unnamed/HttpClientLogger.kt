package unnamed

import android.util.Log
import io.ktor.client.plugins.logging.Logger

/**
 * The HTTP client's log: each line the client logs goes to the platform log.
 */
class HttpClientLogger : Logger {
    override fun log(message: String) {
        Log.d("HttpClient", message)
    }
}
