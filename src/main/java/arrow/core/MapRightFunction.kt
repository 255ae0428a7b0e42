package arrow.core

/** Maps the right value of an [Either] and passes a left value through unchanged. */
class MapRightFunction<A, B, C>(private val mapper: (B) -> C) : (Either<A, B>) -> Either<A, C> {
    /**
     * A Left is returned as the same instance, not rebuilt.
     */
    override fun invoke(either: Either<A, B>): Either<A, C> =
        when (either) {
            is Either.Right -> Either.Right(mapper(either.value))
            is Either.Left -> either
        }
}
