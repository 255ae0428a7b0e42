package com.evtara.media.news.constants

object Sizes {
    /* Images */
    /**
     * The commonly used image optimization values for image sizes in the application.
     */
    const val RELATED_ARTICLE_IMAGE_WIDTH = 1045
    /**
     * 1045 / 588 is about 1.78, so these images keep a near 16:9 frame.
     */
    const val RELATED_ARTICLE_IMAGE_HEIGHT = 588
}
