package com.evtara.media.news.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin picks up annotated definitions anywhere under com.evtara.media.news through this scan.
 */
@Module
@ComponentScan("com.evtara.media.news")
class AppModule
