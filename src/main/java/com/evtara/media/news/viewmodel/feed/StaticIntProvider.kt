/*
 * Wraps a fixed Int in a suspend lambda that returns it.
 */
package com.evtara.media.news.viewmodel.feed

private fun staticIntProvider(value: Int) = suspend { value }
