/*
 * Holds the HTTP Accept header name as an internal constant.
 */
package com.evtara.media.news.sdk.http

internal const val Accept = "Accept"
