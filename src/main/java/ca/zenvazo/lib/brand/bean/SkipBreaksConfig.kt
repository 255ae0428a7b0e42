/*
 * Serializable string list; @JvmOverloads adds a Java no-argument constructor using emptyList.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

data class SkipBreaksConfig @JvmOverloads constructor(
    val enable: List<String> = emptyList()
) : Serializable
