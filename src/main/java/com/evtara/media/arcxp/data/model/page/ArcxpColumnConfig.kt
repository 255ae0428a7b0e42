/*
 * Contract for types that supply column ratios as a FloatArray.
 */
package com.evtara.media.arcxp.data.model.page

interface ArcxpColumnConfig {
    val ratios: FloatArray
}
