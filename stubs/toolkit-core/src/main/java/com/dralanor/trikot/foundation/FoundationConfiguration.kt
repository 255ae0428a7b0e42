// Stand-in for the toolkit's foundation settings: written from its callers in this project.
package com.dralanor.trikot.foundation

import com.dralanor.trikot.foundation.timers.DefaultTimerFactory
import com.dralanor.trikot.foundation.timers.TimerFactory

object FoundationConfiguration {
    var timerFactory: TimerFactory = DefaultTimerFactory()
}
