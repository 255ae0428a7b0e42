/*
 * Models search events as a closed set, each with a fixed event name; two also carry the searched
 * term plus result details.
 */
package com.evtara.media.news.sdk.service

sealed class SearchAction(val name: String) {
    object IntentShown : SearchAction("search_intent_shown")

    data class Performed(val numberOfResult: Int, val searchedTerm: String) :
        SearchAction("search_performed")

    object Abandoned : SearchAction("search_abandoned")

    data class ResultSelected(val searchedTerm: String, val contentId: String) :
        SearchAction("search_result_selected")
}
