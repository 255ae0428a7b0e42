/*
 * A Koin annotation module that picks up annotated classes under com.evtara.media.news.base, such
 * as StocksInfoDataSource.
 */
package com.evtara.media.news.base.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.evtara.media.news.base")
internal class CommonModule
