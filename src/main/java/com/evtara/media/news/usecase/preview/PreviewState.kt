/*
 * Picks which DataState the section content preview emits: data, pending or an error.
 */
package com.evtara.media.news.usecase.preview

enum class PreviewState {
    DATA,
    LOADING,
    ERROR
}
