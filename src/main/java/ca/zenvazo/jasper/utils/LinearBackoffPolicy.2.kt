package ca.zenvazo.jasper.utils

import kotlin.time.Duration

internal fun minDuration(duration1: Duration, duration2: Duration): Duration {
    return if (duration1  <= duration2) duration1 else duration2
}
