package com.evtara.media.um.model

/**
 * Where the verification of an account's e-mail stands, as the service names it.
 */
enum class UmEmailVerificationStatus {
    UNVERIFIED,
    EMAIL_SENT,
    VERIFIED;

    companion object {
        /**
         * A status the app doesn't know reads as unverified.
         */
        fun valueFor(value: String?): UmEmailVerificationStatus =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNVERIFIED
    }
}
