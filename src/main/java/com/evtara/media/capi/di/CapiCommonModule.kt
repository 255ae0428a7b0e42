package com.evtara.media.capi.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.evtara.media.capi")
class CapiCommonModule
