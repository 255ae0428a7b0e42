package ca.zenvazo.jasper.usecase

/** Builds a use case factory over one player's configuration and data adapters. */
internal interface UseCaseFactoryBuilder {
    fun build(): UseCaseFactory
}
