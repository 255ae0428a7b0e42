/*
 * Turns an ImageConfiguration into SectionImageViewData, returning null when its image is null;
 * Java callers see class SectionImageViewDataKt.
 */
@file:JvmName("SectionImageViewDataKt")

package com.evtara.media.news.usecase

import com.evtara.media.news.configuration.ImageConfiguration

fun ImageConfiguration.toSectionImageViewData(): SectionImageViewData? = image
    ?.let { SectionImageViewData(image = it, alignment = alignment, constraint = constraint) }
