/*
 * Exception with a fixed message, for forcing a test crash.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

class TestCrashException : Exception("This is a forced test crash")
