package com.evtara.media.articles.arcxp.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin registers the annotated classes under com.evtara.media.articles.arcxp through this module.
 */
@Module
@ComponentScan("com.evtara.media.articles.arcxp")
class ArticleArcXPDataModule
