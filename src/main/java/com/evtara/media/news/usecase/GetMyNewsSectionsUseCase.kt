/*
 * Maps a set of section types to a flow of string lists for the my-news sections.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.SectionType
import kotlinx.coroutines.flow.Flow

interface GetMyNewsSectionsUseCase {

    fun getSections(sectionTypes: Set<SectionType>): Flow<List<String>>
}
