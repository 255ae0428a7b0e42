package ca.zenvazo.lib.vidi.player.utils

import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evtara.media.server.NewsServer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSpec
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The player's data source: what its HTTP factory reads is measured, and its listeners hear the samples. */
@RunWith(RobolectricTestRunner::class)
class ExoPlayerDataSourceTest {
    @Test
    fun aReadThroughTheFactoryReachesTheBandwidthListeners() {
        val server = NewsServer.start(0)
        try {
            val sampled = mutableListOf<Long>()
            val dataSource = ExoPlayerDataSource(ApplicationProvider.getApplicationContext())
            dataSource.addListener { _, bytes, _ -> sampled += bytes }

            val read = dataSource.dataSourceFactory.createDataSource()
            read.open(DataSpec(Uri.parse(server.baseUrl() + "/capi/destinations/news_android/platforms/android/contents/1001/contentPackages/10010/manifest.mpd")))
            // the read takes a while by the device's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            while (read.read(ByteArray(4096), 0, 4096) != C.RESULT_END_OF_INPUT) Unit
            read.close()
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue("samples: $sampled", sampled.isNotEmpty() && sampled.first() > 0)
        } finally {
            server.stop()
        }
    }
}
