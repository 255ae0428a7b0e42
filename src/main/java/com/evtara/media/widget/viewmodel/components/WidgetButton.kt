/*
 * Pairs displayed content of any non-null type with the action it triggers.
 */
package com.evtara.media.widget.viewmodel.components

data class WidgetButton<T : Any>(val content: T, val action: WidgetAction)
