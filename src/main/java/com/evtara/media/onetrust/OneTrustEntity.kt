/*
 * Declares an entity identified by a string key that implementors supply.
 */
package com.evtara.media.onetrust

interface OneTrustEntity {
    val key: String
}
