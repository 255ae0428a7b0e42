package com.welredor.android

import java.util.Date

/**
 * One of the user's identities, under a tag (an account id, an advertising id...). When two aliases
 * share a tag, the higher priority wins; an expired alias is no longer sent.
 */
class Alias private constructor(
    val tag: String,
    val identity: String,
    val priority: Int?,
    val expiry: Date?,
) {
    fun isExpired(now: Date = Date()): Boolean = expiry != null && !expiry.after(now)

    override fun equals(other: Any?): Boolean =
        other is Alias && tag == other.tag && identity == other.identity && priority == other.priority && expiry == other.expiry

    override fun hashCode(): Int = listOf(tag, identity, priority, expiry).hashCode()

    override fun toString(): String = "Alias(tag=$tag, identity=$identity, priority=$priority, expiry=$expiry)"

    companion object {
        @JvmField
        val LOWEST_PRIORITY: Int? = null

        @JvmField
        val NEVER_EXPIRE: Date? = null

        @JvmStatic
        @JvmOverloads
        fun create(tag: String, identity: String, priority: Int? = LOWEST_PRIORITY, expiry: Date? = NEVER_EXPIRE): Alias {
            require(tag.isNotBlank()) { "An alias needs a tag" }
            require(identity.isNotBlank()) { "An alias needs an identity" }
            return Alias(tag, identity, priority, expiry)
        }
    }
}
