package com.evtara.media.um.di

import org.koin.ksp.generated.module

/**
 * The definitions generated from UmModule's annotations, as a Koin module.
 */
internal fun umKoinModule(): org.koin.core.module.Module = UmModule().module
