package com.evtara.media.articles.usecase

/**
 * The app's own link for a web address of the brand, when it has one.
 */
interface AcDeepLinkUseCase {
    fun getDeepLink(url: String): String?
}
