/*
 * Sealed contract for layouts that expose a complete FeedStyleSheet; implementations must be in
 * the same module and package.
 */
package com.evtara.media.feed.factories.layout

sealed interface LayoutDefinition {

    val stylesheet: FeedStyleSheet
}
