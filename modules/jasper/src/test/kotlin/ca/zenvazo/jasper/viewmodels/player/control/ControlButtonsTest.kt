package ca.zenvazo.jasper.viewmodels.player.control

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.FeedbackActionImageViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.FeedbackActionDelegateImpl
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import kotlin.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test

/** The player's control buttons: the play/pause feedback image. */
class ControlButtonsTest {
    private val timers = mutableListOf<() -> Unit>()
    private val timerFactory = object : TimerFactory {
        override fun single(delay: Duration, block: () -> Unit): Timer {
            timers += block
            return object : Timer {
                override fun cancel() {}
            }
        }

        override fun repeatable(period: Duration, block: () -> Unit): Timer = error("not used")
    }

    @Test
    fun eachFeedbackImageHidesOnceItsTimeIsUp() {
        val delegate = FeedbackActionDelegateImpl()
        FeedbackActionImageViewModelImpl(delegate, CancellableManager(), timerFactory)

        for (tap in listOf(JasperUserInteraction.Pause, JasperUserInteraction.Play)) {
            delegate.onTogglePlayPause(tap)
            timers.removeLast().invoke()
            assertEquals(TrikotImageResource.none, delegate.imageResource.value)
        }
    }
}
