package com.evtara.media.widget.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * The generated .module used by widgetsModule covers annotated classes under
 * com.evtara.media.widget.
 */
@ComponentScan("com.evtara.media.widget")
@Module
class WidgetsModule
