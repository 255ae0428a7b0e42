/*
 * Throwable recording the screen and nullable error text of a non-data response.
 */
package com.evtara.media.um.dtc.login

internal class ExecutionNonDataException(val screen: ExceptionScreen, val errorMessage: String?) : Throwable(
    "TSNIOS-9295: $screen - Non-data response received. Error message = $errorMessage"
)
