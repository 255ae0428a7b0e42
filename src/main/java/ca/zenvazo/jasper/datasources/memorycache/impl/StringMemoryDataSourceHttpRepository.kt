/*
 * Gives the string data source its own HTTP repository with a distinct API id, inheriting request
 * execution from BaseHttpRepository.
 */
package ca.zenvazo.jasper.datasources.memorycache.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.repository.BaseHttpRepository

class StringMemoryDataSourceHttpRepository(factory: JasperHttpRequestFactory) : BaseHttpRepository(factory) {
    override val apiId: String = "StringMemoryDataSource"
}
