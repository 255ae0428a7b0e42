package com.evtara.media.news.model.stock

// Data class for a stock symbol and its optional name
data class SymbolData(val symbol: String, val name: String? = null)
