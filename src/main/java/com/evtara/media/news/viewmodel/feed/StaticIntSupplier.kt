/*
 * Builds a suspend supplier that returns the same number on every call.
 */
package com.evtara.media.news.viewmodel.feed

fun staticIntSupplier(number: Int): suspend () -> Int = { number }
