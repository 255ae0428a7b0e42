package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.Serializable

/**
 * Sealed, so decoding picks the implementation whose SerialName matches the payload's type
 * discriminator; every implementation must sit in this module and package.
 */
@Serializable
sealed interface ArcxpPageLayoutComponent {

    val sectionName : String?

    val type: String

    interface Values {
        /**
         * Flags are keyed by screen-size suffix; null means the key was absent, and not every size
         * exists for every flag: overline has only LG and XL.
         */
        interface WithStorySettings {
            val showBylineLG : Boolean?
            val showBylineMD : Boolean?
            val showBylineXL : Boolean?

            val showOverlineLG : Boolean?
            val showOverlineXL : Boolean?

            val showHeadlineLG : Boolean?
            val showHeadlineMD : Boolean?
            val showHeadlineSM : Boolean?
            val showHeadlineXL : Boolean?

            val showDescriptionLG : Boolean?
            val showDescriptionMD : Boolean?
            val showDescriptionXL : Boolean?

            val showDateLG : Boolean?
            val showDateMD : Boolean?
            val showDateXL : Boolean?

            val showImageLG : Boolean?
            val showImageMD : Boolean?
            val showImageSM : Boolean?
            val showImageXL : Boolean?

            val showBottomBorderLG : Boolean?
            val showBottomBorderMD : Boolean?
            val showBottomBorderSM : Boolean?
            val showBottomBorderXL : Boolean?

            val imageRatioLG : String? // TODO - Need to check that these can be anything? Numerical?
            val imageRatioMD : String? // TODO - Need to check that these can be anything? Numerical?
            val imageRatioSM : String? // TODO - Need to check that these can be anything? Numerical?
            val imageRatioXL : String? // TODO - Need to check that these can be anything? Numerical?
        }

        interface WithImageOverride {
            val imageOverrideId: String?
            val imageOverrideURL: String?
            val imageOverrideAuth: Map<String, String>?
        }

        interface WithListContent {
            val listContentConfig : ArcxpListContentConfig?
        }
    }
}
