package arrow.core

/** Maps the right value of an [Either] and passes a left value through unchanged. */
class MapRightFunction<A, B, C>(private val mapper: (B) -> C) : (Either<A, B>) -> Either<A, C> {
    /**
     * A Left is returned as the same instance, not rebuilt.
     */
    override fun invoke(p1: Either<A, B>): Either<A, C> =
        when (p1) {
            is Either.Right -> Either.Right(mapper(p1.value))
            is Either.Left -> p1
        }
}
