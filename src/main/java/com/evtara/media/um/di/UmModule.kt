package com.evtara.media.um.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * The user management's annotated definitions (repositories, use cases, view model factory).
 */
@Module
@ComponentScan("com.evtara.media.um")
class UmModule
