/*
 * Qualifier names that link the Koin bindings for the CAPI parser and client.
 */
package com.evtara.media.capi.di

object Component {
    const val CAPI_JSON = "CAPI_JSON"
    const val CAPI_HTTP_CLIENT = "CAPI_HTTP_CLIENT"
}
