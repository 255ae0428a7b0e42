/*
 * Suspending operator that returns the given list itself, unchanged, for any element type.
 */
package com.evtara.media.news.usecase.impl

class FirstListIdentityLambda {
    suspend operator fun <T> invoke(list: List<T>): List<T> {
        return list
    }
}
