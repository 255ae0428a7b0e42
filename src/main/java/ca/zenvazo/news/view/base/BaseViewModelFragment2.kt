/*
 * Gives fragments the same controller wiring as the activity base, tied to the view lifecycle.
 * onViewCreated binds variables, registers the fragment as delegate and calls onReady only on a
 * fresh start. Resume and pause forward to onVisible and onHidden, and onDestroyView detaches the
 * delegate. Unlike the activity, this class neither sets a content view, sets up a toolbar nor
 * unbinds, so the binding must exist by onViewCreated.
 */
package ca.zenvazo.news.view.base

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding

import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.common.setVariables

import com.evtara.media.news.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.news.sdk.viewmodel.common.BaseViewModelController
import com.google.android.material.snackbar.Snackbar
import com.dralanor.trikot.viewmodels.AndroidViewModelProviderFactory
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.getExtraSerializedData

import kotlin.reflect.KClass

abstract class BaseViewModelFragment2<NavigationDelegate : BaseNavigationDelegate, VM : ViewModel> : BaseFragment(), BaseNavigationDelegate {

    protected abstract val viewModelController: BaseViewModelController<NavigationDelegate, VM>
    protected abstract val binding: ViewDataBinding

    protected val viewModel
        get() = viewModelController.viewModel

    /**
     * The suppression covers the unchecked cast that registers this fragment as the controller's
     * navigation delegate.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setVariables(viewModelController.viewModel, this)
        (viewModelController as BaseViewModelController<BaseNavigationDelegate, *>).navigationDelegate = this

        // On a restored state, onReady is skipped, matching the activity base.
        if (savedInstanceState == null) {
            viewModelController.onReady()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModelController.onVisible()
    }

    override fun onPause() {
        viewModelController.onHidden()
        super.onPause()
    }

    override fun onDestroyView() {
        // The delegate is cleared with the view rather than the fragment, and set again in the
        // next onViewCreated.
        viewModelController.navigationDelegate = null
        super.onDestroyView()
    }

    /**
     * A null intent or a missing error message extra shows nothing.
     */
    protected fun showErrorMessage(intent: Intent?) {
        intent?.getStringExtra(EXTRA_ERROR_MESSAGE)?.let {
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Uses trikot's getExtraSerializedData, as the activity does.
     */
    protected fun <T : androidx.lifecycle.ViewModel> getViewModelController(requestedClass: KClass<T>): T =
        AndroidViewModelProviderFactory.with(NewsApp.instance.serviceLocator.viewModelControllerFactory, this, getExtraSerializedData())
            .get(requestedClass.java)

    companion object {
        private const val EXTRA_ERROR_MESSAGE = "error_message"
    }
}
