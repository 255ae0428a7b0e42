package com.evtara.media.arcxp.data.model

/**
 * The result of one request: an [ArcxpSuccess] with its value or an [ArcxpError] with its failure.
 */
sealed class ArcxpResult<out S, out E> {
    companion object {
        fun <S> success(value: S): ArcxpResult<S, Nothing> = ArcxpSuccess(value)

        fun <E> error(failure: E): ArcxpResult<Nothing, E> = ArcxpError(failure)
    }
}

inline fun <S, E, R> ArcxpResult<S, E>.mapSuccess(transform: (S) -> R): ArcxpResult<R, E> =
    when (this) {
        is ArcxpSuccess -> ArcxpSuccess(transform(success))
        is ArcxpError -> ArcxpError(failure)
    }

inline fun <S, E, R> ArcxpResult<S, E>.mapError(transform: (E) -> R): ArcxpResult<S, R> =
    when (this) {
        is ArcxpSuccess -> ArcxpSuccess(success)
        is ArcxpError -> ArcxpError(transform(failure))
    }
