/*
 * Wraps a TV action callback; `execute` passes on the context and returns the callback's Boolean.
 */
package ca.zenvazo.jasper.viewmodels

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
open class JasperViewModelTvAction<T>(private var action: (actionContext: T) -> Boolean) {
    open fun execute(actionContext: T): Boolean = action(actionContext)
}
