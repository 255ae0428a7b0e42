package arrow.core

/** Maps the right value first, then the left value, of an [Either]. */
class BimapFunction<A, B, C, D>(private val leftMapper: (A) -> C, private val rightMapper: (B) -> D) : (Either<A, B>) -> Either<C, D> {
    /**
     * The right mapper runs first and a Left passes that step untouched, so leftMapper runs only
     * on Left.
     */
    override fun invoke(either: Either<A, B>): Either<C, D> =
        (when (either) {
            is Either.Right -> Either.Right(rightMapper(either.value))
            is Either.Left -> either
        }).let { e ->
            when (e) {
                is Either.Right -> Either.Right(e.value)
                is Either.Left -> Either.Left(leftMapper(e.value))
            }
        }
}
