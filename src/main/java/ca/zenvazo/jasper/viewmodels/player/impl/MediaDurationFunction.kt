/*
 * Returns the optional first duration when it is present and non-zero, else the second; an empty
 * or zero first with a 90 s second gives 90 s.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.utils.JasperOptional
import kotlin.time.Duration

internal object MediaDurationFunction : (Pair<JasperOptional<Duration>, Duration>) -> Duration {
    override fun invoke(pair: Pair<JasperOptional<Duration>, Duration>): Duration = if (pair.first.value != null && pair.first.value != Duration.ZERO) {
        pair.first.value!!
    } else {
        pair.second
    }
}
