/*
 * Builds script engine implementations, choosing at random between the optimised and the standard
 * Rhino engine, and hands out one scheduler for engine work.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.EngineImplementation
import com.welredor.android.engine.EngineImplementationFactory
import com.welredor.android.engine.EngineTracker
import com.squareup.moshi.Moshi
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import kotlin.random.Random

class RhinoEngineFactory(
    private val moshi: Moshi,
    override val engineTracker: EngineTracker? = null
) : EngineImplementationFactory {
    /**
     * Created on first use and then shared, it runs all engine work serially on one thread named
     * "Engine", with a requested stack size of 64 KiB.
     */
    private val engineScheduler by lazy {
        Executors.newSingleThreadExecutor {
            Thread(null, it, "Engine", 64 * 1024L)
        }.let(Schedulers::from)
    }

    override fun scheduler(): Scheduler = engineScheduler

    override fun create(optimisedEngineChance: Int): EngineImplementation {
        return when {
            // nextInt(0, 99) yields 0..98, so a chance of 0 never picks the optimised engine, 99
            // or more always does, and 50 picks it for 50 of 99 outcomes.
            Random.nextInt(0, 99) < optimisedEngineChance -> OptimisedRhinoEngineImplementation(engineTracker)
            else -> RhinoEngineImplementation(engineTracker, moshi)
        }
    }
}
