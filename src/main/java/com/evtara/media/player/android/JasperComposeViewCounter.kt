/*
 * Holds a single atomic integer, starting at zero, shared process-wide through the companion
 * object.
 */
package com.evtara.media.player.android

import java.util.concurrent.atomic.AtomicInteger

class JasperComposeViewCounter {

    companion object {
        var counter = AtomicInteger(0)
    }
}
