/*
 * Drops the "app.name" entry and empty-string values from an attribute map, then rewrites each key
 * with capitalize, splitting on dots.
 */
package com.evtara.media.news.sdk.helper.analytics

import com.evtara.media.news.sdk.extension.capitalize

fun formattedCamelCaseKeysWithoutAppNameOrEmptyValueEntries(attributes: Map<String, Any>) = attributes
    .filter {
        it.key != "app.name" &&
            it.value != ""
    }
    .mapKeys {
        it.key.capitalize(arrayOf("."), ignoreFirstWord = true)
    }
