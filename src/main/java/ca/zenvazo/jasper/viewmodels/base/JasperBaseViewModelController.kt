/*
 * Base controller that holds a view model, weakly referenced navigation and focus delegates, and a
 * CancellableManager that is cancelled in onCleared. It also counts presentations atomically.
 * Subclasses that override onPresented must call super, or isFirstPresentation stays true.
 */
package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ViewModel
import kotlinx.atomicfu.atomic

@JasperInternalAPI
abstract class JasperBaseViewModelController<ND : JasperNavigationDelegate, VM : ViewModel> : JasperViewModelController() {
    /**
     * Weak references let the delegates be collected even while the controller still points at
     * them.
     */
    private val navigationDelegateRef = weakAtomicReference<ND?>()
    private val focusDelegateRef = weakAtomicReference<JasperFocusDelegate?>()
    private var presentationCount by atomic(initial = 0)

    val cancellableManager = CancellableManager()

    open var navigationDelegate: ND? by navigationDelegateRef
    open var focusDelegate: JasperFocusDelegate? by focusDelegateRef

    abstract val viewModel: VM

    /**
     * True before the first onPresented call and right after it, when the count is 0 or 1.
     */
    val isFirstPresentation: Boolean
        get() = presentationCount <= 1

    override fun onCleared() {
        super.onCleared()
        cancellableManager.cancel()
    }

    open fun onPresented() {
        presentationCount += 1
    }

    open fun onHidden() {}
}
