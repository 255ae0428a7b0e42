package com.evtara.media.articles.exceptions

/**
 * The article [id] was taken down (the service answers not found); its cached copy and bookmark go.
 */
class AcArticleNoLongerAvailableException(val id: String, cause: Throwable? = null) :
    Exception("The article $id is no longer available", cause)
