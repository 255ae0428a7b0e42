package ca.zenvazo.news.view.presentation

import ca.zenvazo.news.domain.exception.NewsThrowable

/**
 * [NewsThrowable] extension used to represent an error occurred during a transformation to a presentation entity.
 */
class PresentationEntityException @JvmOverloads constructor(cause: Throwable? = null, reportLogsExternally: Boolean = true) :
        NewsThrowable(null, cause, reportLogsExternally)
