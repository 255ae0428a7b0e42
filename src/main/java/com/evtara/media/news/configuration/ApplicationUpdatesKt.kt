/*
 * Compares dotted version strings numerically, part by part, so callers can ask whether one
 * version is newer than another.
 */
package com.evtara.media.news.configuration

fun compareVersions(version1: String, version2: String): Int {
    val v1Components = version1.split(".")
    val v2Components = version2.split(".")

    // Missing parts count as 0, so "1.2" equals "1.2.0", and "1.10" beats "1.9" because 10 > 9.
    for (i in 0 until maxOf(v1Components.size, v2Components.size)) {
        val v1 = if (i < v1Components.size) parseVersionComponent(v1Components[i]) else 0
        val v2 = if (i < v2Components.size) parseVersionComponent(v2Components[i]) else 0

        if (v1 < v2) return -1
        if (v1 > v2) return 1
    }

    return 0
}

fun parseVersionComponent(component: String): Int {
    // Non-digits are dropped, so "3-beta" gives 3; an empty or too large part gives 0.
    return (component.replace("[^\\d.]".toRegex(), "")).toIntOrNull() ?: 0
}

infix fun String.isNewerThan(version: String): Boolean {
    // Equal versions give false.
    return compareVersions(this, version) == 1
}
