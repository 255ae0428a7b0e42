/*
 * Koin annotation module that component-scans the com.evtara.media.feed package for definitions.
 */
package com.evtara.media.feed.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.evtara.media.feed")
class FeedModule
