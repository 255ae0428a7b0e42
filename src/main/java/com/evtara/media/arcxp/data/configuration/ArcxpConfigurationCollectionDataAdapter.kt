package com.evtara.media.arcxp.data.configuration

/**
 * Which API collections and items are read from: the outbound feeds or the view API.
 */
enum class ArcxpConfigurationCollectionDataAdapter {
    OBF,
    VIEW_API,
}
