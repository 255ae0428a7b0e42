/*
 * Gives activities a base that wires a view model controller to a data-binding layout. onCreate
 * sets the layout, binds the variables, registers the activity as the navigation delegate and
 * calls onReady only on a fresh start. onResume and onPause forward visibility, and onDestroy
 * detaches the delegate and unbinds. Subclasses supply the controller and binding, which can be
 * built with getViewModelController.
 */
package ca.zenvazo.news.view.base

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.ViewDataBinding

import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.common.setVariables
import com.dralanor.trikot.viewmodels.getExtraSerializedData
import ca.zenvazo.news.util.setupToolbar

import com.evtara.media.news.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.news.sdk.viewmodel.common.BaseViewModelController
import com.google.android.material.snackbar.Snackbar
import com.dralanor.trikot.viewmodels.AndroidViewModelProviderFactory
import com.dralanor.trikot.viewmodels.ViewModel

import kotlin.reflect.KClass

abstract class BaseViewModelActivity<NavigationDelegate : BaseNavigationDelegate, VM : ViewModel> : BaseActivity(), BaseNavigationDelegate {

    protected abstract val viewModelController: BaseViewModelController<NavigationDelegate, VM>
    protected abstract val binding: ViewDataBinding
    /**
     * Subclasses override this with false to skip toolbar setup in onCreate.
     */
    protected open val includeToolbar: Boolean = true

    protected val viewModel
        get() = viewModelController.viewModel

    /**
     * The suppression covers the cast that registers this activity as delegate, since the
     * controller's delegate type is only known as NavigationDelegate.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is read here, so a subclass must be able to produce it by the time onCreate
        // runs.
        setContentView(binding.root)
        binding.setVariables(viewModelController.viewModel, this)
        (viewModelController as BaseViewModelController<BaseNavigationDelegate, *>).navigationDelegate = this

        if (includeToolbar) {
            setupToolbar(viewModelController.navigationBarViewModel)
        }

        // After recreation from saved state the controller is not sent onReady again.
        if (savedInstanceState == null) {
            viewModelController.onReady()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModelController.onVisible()
    }

    override fun onPause() {
        // The controller is told it is hidden before super.onPause, mirroring onResume where it is
        // told after super.
        viewModelController.onHidden()
        super.onPause()
    }

    override fun onDestroy() {
        // Clearing the delegate drops the controller's reference to this activity before it is
        // destroyed.
        viewModelController.navigationDelegate = null
        binding.unbind()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        // Returning false leaves any other menu item to the framework's normal handling.
        return false
    }

    override fun navigateBack() {
        finish()
    }

    /**
     * Nothing is shown when the intent is null or has no error message extra.
     */
    protected fun showErrorMessage(intent: Intent?) {
        intent?.getStringExtra(EXTRA_ERROR_MESSAGE)?.let {
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Builds the controller through the service locator's factory, passing this activity and its
     * extra serialized data.
     */
    protected fun <T : androidx.lifecycle.ViewModel> getViewModelController(requestedClass: KClass<T>): T =
        AndroidViewModelProviderFactory.with(NewsApp.instance.serviceLocator.viewModelControllerFactory, this, getExtraSerializedData())
            .get(requestedClass.java)

    companion object {
        private const val EXTRA_ERROR_MESSAGE = "error_message"
    }
}
