package com.evtara.media.news.viewmodel.dialog

/**
 * Only two styles exist, so a `when` over them handles exactly PRIMARY and SECONDARY.
 */
enum class DialogButtonStyle {
    PRIMARY,
    SECONDARY
}
