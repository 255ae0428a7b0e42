/*
 * Maps each stock score card property to the translation keys a screen uses to show it. Every
 * property gets a label key, but only some also get a spoken content description key.
 */
package com.evtara.media.news.model.stock

import com.evtara.media.news.localization.KWordTranslation

/**
 * The score card values a stock screen can list.
 */
enum class StockProperty {
    OPEN,
    HIGH,
    LOW,
    VOLUME,
    YEAR_HIGH,
    YEAR_LOW,
    CURRENCY,
    EXCHANGE,
    EPS,
    PE,
    MARKET_CAP,
    YIELD,
}

/**
 * Only YEAR_HIGH, YEAR_LOW, EPS and PE have a content description, and the other eight properties
 * return null. Callers must handle that null, for example by falling back to the label.
 */
fun StockProperty.toContentDescriptionKWordTranslation(): KWordTranslation? = when (this) {
    StockProperty.YEAR_HIGH -> KWordTranslation.STOCK_PROPERTY_YEAR_HIGH_CONTENT_DESCRIPTION
    StockProperty.YEAR_LOW -> KWordTranslation.STOCK_PROPERTY_YEAR_LOW_CONTENT_DESCRIPTION
    StockProperty.EPS -> KWordTranslation.STOCK_PROPERTY_EPS_CONTENT_DESCRIPTION
    StockProperty.PE -> KWordTranslation.STOCK_PROPERTY_PE_CONTENT_DESCRIPTION
    else -> null
}

/**
 * The when has no else branch, so adding a StockProperty constant stops compilation until a label
 * key is mapped here.
 */
fun StockProperty.toLabelKWordTranslation(): KWordTranslation =
    when (this) {
        StockProperty.OPEN -> KWordTranslation.STOCK_PROPERTY_OPEN
        StockProperty.HIGH -> KWordTranslation.STOCK_PROPERTY_HIGH
        StockProperty.LOW -> KWordTranslation.STOCK_PROPERTY_LOW
        StockProperty.VOLUME -> KWordTranslation.STOCK_PROPERTY_VOLUME
        StockProperty.YEAR_HIGH -> KWordTranslation.STOCK_PROPERTY_YEAR_HIGH
        StockProperty.YEAR_LOW -> KWordTranslation.STOCK_PROPERTY_YEAR_LOW
        StockProperty.CURRENCY -> KWordTranslation.STOCK_PROPERTY_CURRENCY
        StockProperty.EXCHANGE -> KWordTranslation.STOCK_PROPERTY_EXCHANGE
        StockProperty.EPS -> KWordTranslation.STOCK_PROPERTY_EPS
        StockProperty.PE -> KWordTranslation.STOCK_PROPERTY_PE
        StockProperty.MARKET_CAP -> KWordTranslation.STOCK_PROPERTY_MARKET_CAP
        StockProperty.YIELD -> KWordTranslation.STOCK_PROPERTY_YIELD
    }
