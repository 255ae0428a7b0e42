/*
 * Builds the generated Koin module once and returns it in a new array on every access.
 */
package com.evtara.media.onetrust.di

import org.koin.core.module.Module
import org.koin.ksp.generated.module

private val module: Module = OneTrustModule().module
val oneTrustModule: Array<Module>
    get() = arrayOf(module)
