package ca.zenvazo.lib.vidi.video

import java.io.Serializable

/** Parameters needed to build the IMA Axis tag URI */
data class SuperImaConfig(
    val platform: String,
    val platformType: String,
    val axisContent: ImaAxisContent
) : Serializable
