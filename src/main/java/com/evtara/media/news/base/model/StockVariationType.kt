/*
 * Classifies a stock change by its sign: from() gives DECREASE below zero, INCREASE above zero,
 * and NONE for null or exactly zero; NaN fails both comparisons and also ends up as NONE.
 */
package com.evtara.media.news.base.model

enum class StockVariationType {
    INCREASE,
    DECREASE,
    NONE;

    companion object {
        fun from(number: Double?): StockVariationType = when {
            number == null -> NONE
            number < 0.0 -> DECREASE
            number > 0.0 -> INCREASE
            else -> NONE
        }
    }
}
