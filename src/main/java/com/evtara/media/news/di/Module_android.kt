package com.evtara.media.news.di

import org.koin.core.module.Module
import org.koin.dsl.module

// No Android-specific definitions are registered.
fun platformModule(): Module = module {
}
