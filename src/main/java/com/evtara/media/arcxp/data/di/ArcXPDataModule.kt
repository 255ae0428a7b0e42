/*
 * Koin annotation module that scans the data package for components.
 */
package com.evtara.media.arcxp.data.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan(value = ["com.evtara.media.arcxp.data"])
internal class ArcXPDataModule
