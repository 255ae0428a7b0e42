package com.evtara.media.news.usecase.impl

import com.evtara.media.arcxp.data.model.ArcxpSection
import com.evtara.media.news.configuration.ImageConfiguration
import com.evtara.media.news.configuration.LocalRegion
import com.evtara.media.news.usecase.SectionImageViewData
import com.evtara.media.news.usecase.SectionViewData

/**
 * With no image this returns null, so alignment and constraint are dropped too.
 */
fun ImageConfiguration.imageConfigToImageViewData(): SectionImageViewData? {
    val image = image ?: return null
    return SectionImageViewData(image, alignment, constraint)
}

/**
 * When no imageConfiguration is given, imageConfig stays null.
 */
fun ArcxpSection.arcxpSectionToViewData(imageConfiguration: ImageConfiguration? = null) =
    SectionViewData(id, name, imageConfig = imageConfiguration?.imageConfigToImageViewData())

/**
 * Local regions carry arcxpSectionId as sectionId and never set imageConfig.
 */
fun LocalRegion.localRegionToViewData() =
    SectionViewData(id, name, sectionId = arcxpSectionId)
