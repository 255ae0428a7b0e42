/*
 * True only for a Ktor client request error carrying the given status; null gives false.
 */
package com.evtara.media.articles.arcxp.extensions

import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode

fun Throwable?.isHttpErrorCode(code: HttpStatusCode) = this is ClientRequestException && this.response.status == code
