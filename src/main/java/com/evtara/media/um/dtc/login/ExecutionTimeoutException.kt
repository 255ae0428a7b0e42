/*
 * Throwable recording the screen, seconds waited and nullable press count after no response
 * arrived.
 */
package com.evtara.media.um.dtc.login

internal class ExecutionTimeoutException(
    val screen: ExceptionScreen,
    val delayInSeconds: Int,
    val pressCount: Int?
) : Throwable("TSNIOS-9295: $screen - No response received after $delayInSeconds seconds. Press count = $pressCount")
