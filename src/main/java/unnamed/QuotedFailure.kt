package unnamed

/** Stops the caller with a message that quotes the value: prefix, value, then the closing character. */
object QuotedFailure {
    @JvmStatic fun fail(prefix: String, value: Any?, closingChar: Int): Nothing =
        throw IllegalStateException(prefix + value + closingChar.toChar())
}
