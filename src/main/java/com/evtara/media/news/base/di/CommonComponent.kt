package com.evtara.media.news.base.di

/**
 * Qualifier names of the HTTP clients shared within the common module
 */
object CommonComponent {
    /**
     * Used with named() as Koin qualifiers. Consumers must pass the same string to get the
     * matching client.
     */
    const val STOCKS_HTTP_CLIENT = "STOCKS_HTTP_CLIENT"
    const val IMAGE_HTTP_CLIENT = "IMAGE_HTTP_CLIENT"
}
