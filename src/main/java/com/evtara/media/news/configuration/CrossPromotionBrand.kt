package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

/**
 * The brand whose app a cross-promotion carousel advertises.
 */
@Serializable
enum class CrossPromotionBrand {
    BNN,
    CP24,
    CTV_NEWS,
}
