package arrow.core

/** Maps the right value first, then the left value, of an [Either]. */
class BimapFunction<A, B, C, D>(private val leftMapper: (A) -> C, private val rightMapper: (B) -> D) : (Either<A, B>) -> Either<C, D> {
    /**
     * The right mapper runs first and a Left passes that step untouched, so leftMapper runs only
     * on Left.
     */
    override fun invoke(p1: Either<A, B>): Either<C, D> =
        (when (p1) {
            is Either.Right -> Either.Right(rightMapper(p1.value))
            is Either.Left -> p1
        }).let { e ->
            when (e) {
                is Either.Right -> Either.Right(e.value)
                is Either.Left -> Either.Left(leftMapper(e.value))
            }
        }
}
