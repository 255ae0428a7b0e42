package com.evtara.media.articles.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin gathers annotated definitions from com.evtara.media.articles and its subpackages into this
 * module.
 */
@Module
@ComponentScan("com.evtara.media.articles")
class ArticleModule
