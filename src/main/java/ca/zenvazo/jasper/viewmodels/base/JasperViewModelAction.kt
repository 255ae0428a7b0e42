package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Wraps an action that receives a context of type [T].
 */
@JasperInternalAPI
open class JasperViewModelAction<T>(@JvmField var action: (T) -> Unit) {

    /**
     * Invokes the action.
     *
     * @param actionContext The context passed to the action
     */
    open fun execute(actionContext: T) { action(actionContext) }
}
