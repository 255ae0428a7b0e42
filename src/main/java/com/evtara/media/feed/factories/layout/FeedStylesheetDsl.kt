/*
 * Marks the DSL builder classes so that code in an inner block cannot implicitly call members of
 * an outer builder receiver.
 */
package com.evtara.media.feed.factories.layout

@Retention(AnnotationRetention.BINARY)
@DslMarker
annotation class FeedStylesheetDsl
