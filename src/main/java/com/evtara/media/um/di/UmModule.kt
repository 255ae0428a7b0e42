package com.evtara.media.um.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.ksp.generated.module

/**
 * The user management's annotated definitions (repositories, use cases, view model factory).
 */
@Module
@ComponentScan("com.evtara.media.um")
class UmModule

internal fun umKoinModule(): org.koin.core.module.Module = UmModule().module
