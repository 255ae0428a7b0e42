/*
 * Contract with a single call that logs the user out.
 */
package com.evtara.media.news.usecase

interface LogoutUseCase {
    fun logout()
}
