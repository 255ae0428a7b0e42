/*
 * Declares an article storage contract that adds no members to AcStorageRepository.
 */
package com.evtara.media.news.repository

import com.evtara.media.articles.repository.AcStorageRepository

interface ArticleStorageRepository : AcStorageRepository
