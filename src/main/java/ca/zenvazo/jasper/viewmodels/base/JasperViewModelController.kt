package ca.zenvazo.jasper.viewmodels.base

import androidx.lifecycle.ViewModel

/**
 * Base ViewModel for Jasper view model controllers.
 */
abstract class JasperViewModelController : ViewModel() {

    /**
     * Callback called when the ViewModel is cleared.
     */
    public override fun onCleared() {
        // Widened to public so outside code can call it; super keeps ViewModel's own clearing.
        super.onCleared()
    }
}
