package ca.zenvazo.lib.shared.util.log

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogTest {
    @Test
    fun aLogWithoutTargetsKeepsWorkingAndWritesAgainToATargetAddedLater() {
        val log = LogFactory.newInstance("LogTest")
        val events = LinkedBlockingQueue<LogEvent>()
        val own = LogTarget { events += it }
        log.addLogTarget(own)
        // the notice of the add lists the console target that every log starts with
        val console = events.poll(5, TimeUnit.SECONDS)!!.logTargets.first { it is ConsoleLogTarget }
        assertTrue(log.removeLogTarget(console))

        assertTrue(log.removeLogTarget(own))
        log.d("to no target")
        log.addLogTarget(own)
        log.d("back")

        val received = mutableListOf<String?>()
        while (received.lastOrNull() != "back") received += checkNotNull(events.poll(5, TimeUnit.SECONDS)) { "got $received" }.message
        assertFalse("to no target" in received)
    }
}
