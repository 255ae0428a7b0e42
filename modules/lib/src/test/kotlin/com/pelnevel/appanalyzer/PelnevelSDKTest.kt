package com.pelnevel.appanalyzer

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evtara.media.server.NewsServer
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NetworkInfoTracker
import unnamed.NetworkProbeReport
import unnamed.PelnevelUtils

@RunWith(RobolectricTestRunner::class)
class PelnevelSDKTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun startRunsTheMonitorServiceWithItsSettingsAndStopEndsIt() {
        assertTrue(PelnevelSDK.start(app, "licence-key", "receiver.example", "probe.example", 4500))
        val intent = shadowOf(app).nextStartedService
        assertEquals(PelnevelService::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("monitoringEnabled", false))

        val service = Robolectric.buildService(PelnevelService::class.java, intent).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PelnevelService.isStarted)
        assertEquals("licence-key", InternalSettings.getActiveKey())

        PelnevelSDK.showHud(app, 2)
        val hud = shadowOf(app).nextStartedService
        service.withIntent(hud).startCommand(0, 2)
        assertEquals(2, InternalSettings.getHudPlacement())

        PelnevelSDK.stop(app)
        assertEquals(PelnevelService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.destroy()
        assertFalse(PelnevelService.isStarted)
    }

    @Test
    fun latencyIsTheRoundTripOfEchoesToTheProbeServer() {
        val server = NewsServer.start(0)
        val rtts = mutableListOf<Int>()
        val result = try {
            latencyAgainst(server.port()) { sequence -> synchronized(rtts) { rtts += sequence } }
        } finally {
            server.stop()
        }
        val latency = checkNotNull(result) { "no result" }
        assertEquals(null, latency.error)
        assertEquals(0.0, latency.loss, 0.0)
        assertEquals(listOf(0, 1, 2, 3), latency.latencies.map { it.seq })
        assertEquals(listOf(0, 1, 2, 3), rtts.sorted())
        assertTrue(latency.latencyRT >= 0)
    }

    @Test
    fun duplicateRepliesDoNotEndTheLatencyTestEarly() {
        // A probe server that answers every echo twice: 'R', the echo's seq, its send time and a receive time.
        val udp = DatagramSocket(0)
        thread {
            val buffer = ByteArray(64)
            while (true) {
                val packet = DatagramPacket(buffer, buffer.size)
                try { udp.receive(packet) } catch (e: Exception) { break }
                val request = ByteBuffer.wrap(packet.data, 0, packet.length).apply { get() }
                val seq = request.long
                val sentAt = request.long
                val reply = ByteBuffer.allocate(25).put('R'.code.toByte()).putLong(seq).putLong(sentAt).putLong(sentAt).array()
                repeat(2) { udp.send(DatagramPacket(reply, reply.size, packet.socketAddress)) }
            }
        }
        val result = try {
            latencyAgainst(udp.localPort) {}
        } finally {
            udp.close()
        }
        val latency = checkNotNull(result) { "no result" }
        assertEquals(0.0, latency.loss, 0.0)
        assertEquals(listOf(0, 1, 2, 3), latency.latencies.map { it.seq })
    }

    /** Runs four echoes against a probe server on this machine and waits up to 10 s for the result. */
    private fun latencyAgainst(port: Int, onMeasurement: (Int) -> Unit): LatencyResult? {
        val result = AtomicReference<LatencyResult>()
        PelnevelSDK.getLatency(app, "localhost", port, 4, 10, 2, object : LatencyListener {
            override fun onIPAddressResolved(address: String) {}
            override fun onMeasurement(rttMs: Int, sequence: Int) = onMeasurement(sequence)
            override fun onResult(latency: LatencyResult) = result.set(latency)
        })
        val end = System.currentTimeMillis() + 10_000
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result.get()
    }

    @Test
    fun aTrafficSampleReusedInALaterSessionCarriesThatSessionsStart() {
        PelnevelUtils.initTrafficPrefs(app)
        val sampler = TrafficSampler(0).apply { reporting = true }
        sampler.start(1, 1_000, 0, 0)
        sampler.update(500_000, 1_000, 2, 0, 0, 0, 0, 0, 0)
        sampler.reset()
        sampler.start(2, 9_000, 0, 0)
        sampler.update(500_000, 1_000, 2, 0, 0, 0, 0, 0, 0)
        val sample = sampler.samples.single() as TrafficSample
        assertEquals(2, sample.sessionNumber)
        assertEquals(9_000L, sample.startedWallclock)
    }

    /** Runs the inserts on a fresh database and reads back the first combined report row. */
    private fun firstCombinedRowAfter(vararg inserts: Pair<String, Array<Any>>): JSONObject {
        DatabaseHelperDataDB.instance = null
        val db = DatabaseHelperDataDB.getInstance(app).writableDatabase
        inserts.forEach { (sql, args) -> db.execSQL(sql, args) }
        return JSONArray(CombinedResultHandler().getCombinedResult(app, 0, 10)).getJSONObject(0)
    }

    @Test
    fun storedSessionsAreReadBackWithTheirRoamingFlagAndLteCell() {
        val row = firstCombinedRowAfter(
            "INSERT INTO session(session_number, started_wallclock, duration, cell_id, cell_tech, is_roaming, probe_server_ip_address) VALUES (?, ?, ?, ?, ?, ?, ?)"
                to arrayOf<Any>(1, 5000, 1000, 77, 13, 1, "192.0.2.1"),
            "INSERT INTO radio_lte(session_number, cell_id, basestation_id, rsrp) VALUES (?, ?, ?, ?)" to arrayOf<Any>(1, 77, 301, -95),
        )
        assertTrue(row.getBoolean("roaming"))
        assertEquals("192.0.2.1", row.getString("probe_server_ip_address"))
        assertEquals(301, row.getInt("base_station_id"))
        assertEquals(-95, row.getInt("rsrp"))
    }

    @Test
    fun aJitterThatIsNotFiniteLeavesOutOnlyItsOwnKey() {
        val row = firstCombinedRowAfter(
            "INSERT INTO session(session_number, started_wallclock, duration, echos_jitter, is_roaming) VALUES (?, ?, ?, ?, ?)"
                to arrayOf<Any>(1, 5000, 1000, Double.POSITIVE_INFINITY, 1),
        )
        assertFalse(row.has("latency_jitter"))
        assertTrue(row.getBoolean("roaming"))
    }

    @Test
    fun anEpochLocationTimeIsReportedToTheMillisecond() {
        val epochMicros = 1_700_000_000_123_000L
        val row = firstCombinedRowAfter(
            "INSERT INTO session(session_number, started_wallclock, duration, location_time) VALUES (?, ?, ?, ?)"
                to arrayOf<Any>(1, 5000, 1000, epochMicros),
        )
        assertEquals(NetworkProbeReport().formatTimestamp(epochMicros), row.getString("location_time"))
    }

    @Test
    fun aGnssReportCarriesTheNetworkType() {
        PelnevelUtils.initTrafficPrefs(app)
        assertEquals(NetworkInfoTracker.getNetworkType(), Gnss("gps").networkType)
    }

    @Test
    fun aMonthOfDataExpirationIsSentAsAPositiveAge() {
        PelnevelSDK.setDataExpiration(app, 30)
        assertTrue(shadowOf(app).nextStartedService.getIntExtra("actionSetDbMaxAge", 0) > 0)
        assertTrue(PelnevelSDK.getDataExpiration(app) > 7)
    }

    @Test
    fun stoppedComponentsLeaveNoReceiverBehind() {
        PelnevelServiceHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PelnevelServiceHelper.running = false
        val registered = shadowOf(app).registeredReceivers.size
        val helper = PelnevelServiceHelper.getInstance(app)
        helper.start()
        helper.stopComponents()
        assertEquals(registered, shadowOf(app).registeredReceivers.size)
    }

    @Test
    fun onlyTheMonitorsOwnProcessIsThePelnevelProcess() {
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        assertFalse(PelnevelSDK.isPelnevelProcess(app))
        shadowOf(activityManager).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(
            "${app.packageName}:QoEMonitor", android.os.Process.myPid(), null,
        )))
        assertTrue(PelnevelSDK.isPelnevelProcess(app))
        assertFalse(PelnevelSDK.start(app, "licence-key", "receiver.example", "probe.example", 4500))
    }
}
