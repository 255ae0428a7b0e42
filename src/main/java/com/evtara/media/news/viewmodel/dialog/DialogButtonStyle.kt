package com.evtara.media.news.viewmodel.dialog

/**
 * Three styles: a `when` over them handles PRIMARY, SECONDARY and the outlined secondary.
 */
enum class DialogButtonStyle {
    PRIMARY,
    SECONDARY,
    SECONDARY_OUTLINED
}
