package ca.zenvazo.jasper

/**
 * Marks a declaration that is public only so the player's own modules can share it; hosts should not
 * call it. [reason] tells why it is exposed.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class JasperInternalAPI(val reason: String = "")
