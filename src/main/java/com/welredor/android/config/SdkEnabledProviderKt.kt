/*
 * Turns a wildcard pattern into a Regex: '*' matches any run and '?' one character. Dots are
 * escaped first, so the '.*' produced from '*' stays a wildcard.
 */
@file:JvmName("SdkEnabledProviderKt")

package com.welredor.android.config

internal fun wildcardToRegex(wildcardString: String): Regex {
    return wildcardString
        .replace(".", "\\.")
        .replace("*", ".*")
        .replace("?", ".")
        .toRegex()
}
