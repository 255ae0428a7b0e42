/*
 * Builds an Engine backed by RhinoEngine from the given Moshi instance, error reporter, logger and
 * optional tracker.
 */
package com.welredor.android.engine

import com.welredor.android.common.Logger
import com.welredor.android.errorreporting.ErrorReporter
import com.squareup.moshi.Moshi

fun createEngine(
    moshi: Moshi,
    errorReporter: ErrorReporter,
    logger: Logger,
    tracker: EngineTracker?
): Engine = RhinoEngine(moshi, errorReporter, logger, tracker)
