/*
 * Decides whether an update is needed by parsing two dotted three-part version strings and
 * comparing their fields in declared order. Anything without exactly three parts parses to
 * Invalid, and Invalid compares equal to every version, so a malformed version never makes
 * updateNeeded true.
 */
package com.evtara.media.news.sdk.util

sealed class VersionComparator {

    companion object {
        fun updateNeeded(expectedVersion: String, deviceCurrentVersion: String): Boolean {
            return (Version.parse(expectedVersion) > Version.parse(deviceCurrentVersion))
        }
    }

    sealed class Version : Comparable<Version> {

        object Invalid : Version()
        data class Valid(val minor: Int, val major: Int, val revision: Int) : Version()

        override fun compareTo(other: Version): Int {
            if (this is Invalid || other is Invalid) return 0
            return compareValuesBy(this as Valid, other as Valid, { it.minor }, { it.major }, { it.revision })
        }

        companion object {
            fun parse(rawVersion: String): Version {
                if (rawVersion.trim().isEmpty()) return Invalid

                // Characters other than digits and dots are dropped, so "v1.2.3-beta" becomes
                // "1.2.3".
                val versionNumberString = rawVersion
                    .trim()
                    .filter { it.isDigit() || it == '.' }

                val versionList = versionNumberString
                    .split(".")

                if (versionList.size != 3) return Invalid

                // Each part holds only digits here, so null means empty or too large for Int, read
                // as 0.
                return Valid(
                    minor = versionList[0].toIntOrNull() ?: 0,
                    major = versionList[1].toIntOrNull() ?: 0,
                    revision = versionList[2].toIntOrNull() ?: 0
                )
            }
        }
    }
}
