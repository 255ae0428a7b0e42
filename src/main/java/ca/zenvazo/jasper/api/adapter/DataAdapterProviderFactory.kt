package ca.zenvazo.jasper.api.adapter

/** Builds the data adapter provider of the configured back end. */
interface DataAdapterProviderFactory {
    fun create(): DataAdapterProvider
}
