package ca.zenvazo.lib.vidi.analytics.conviva.model

/** What the quality SDK's client needs from the brand configuration: the customer key in force. */
data class ConvivaData(val customerKey: String)
