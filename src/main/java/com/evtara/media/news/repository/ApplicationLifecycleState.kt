/*
 * Distinguishes whether the application is in the foreground or background.
 */
package com.evtara.media.news.repository

enum class ApplicationLifecycleState {
    FOREGROUND,
    BACKGROUND
}
