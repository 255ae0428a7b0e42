package com.welredor.android

import java.io.Closeable

/** Tracks events that happen on one page view, until it is closed. */
interface PageTracker : EventTracker, Closeable
