package com.evtara.media.widget.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Kept empty so widgetsModule can always include a platform module.
 */
fun platformModule(): Module {
    // No platform-specific definitions on Android
    return module {
    }
}
