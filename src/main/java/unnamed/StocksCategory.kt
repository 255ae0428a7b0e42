package unnamed

/** The groups of configured market symbols that the markets tab lists apart from the indexes. */
enum class StocksCategory {
    CURRENCIES,
    COMMODITIES,
}
