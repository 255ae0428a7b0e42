package com.evtara.media.feed.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin module that registers every annotated class found under the com.evtara.media.feed package.
 */
@Module
@ComponentScan("com.evtara.media.feed")
class AppModule
