package ca.zenvazo.news.widget

/**
 * Fill-in extra key carrying the clicked article's dotted content id.
 */
const val EXTRA_ITEM: String = "ca.zenvazo.news.widget.EXTRA_ITEM"
const val DEEPLINK_ACTION: String = "ca.zenvazo.news.widget.DEEPLINK_ACTION"
