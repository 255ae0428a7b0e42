package ca.zenvazo.jasper.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

/**
 * A fragment shown through a data-binding layout whose view model its controller holds. The
 * subclass makes its binding before calling super.onCreateView; the binding gets the view model and
 * the view's lifecycle, and the fragment becomes the controller's navigation delegate.
 */
abstract class BaseViewModelFragment : Fragment() {
    /** The fragment's binding; made by the subclass before super.onCreateView. */
    abstract fun getBinding(): ViewDataBinding

    abstract fun getViewModelController(): JasperBaseViewModelController<*, *>

    lateinit var lifecycleOwnerWrapper: LifecycleOwnerWrapper
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lifecycleOwnerWrapper = LifecycleOwnerWrapper(viewLifecycleOwner)
        val binding = getBinding()
        val viewModelController = getViewModelController()
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.lifecycleOwnerWrapper, lifecycleOwnerWrapper)
        binding.setVariable(BR.viewModel, viewModelController.viewModel)
        @Suppress("UNCHECKED_CAST")
        (viewModelController as JasperBaseViewModelController<JasperNavigationDelegate, *>).navigationDelegate =
            this as? JasperNavigationDelegate
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        getViewModelController().onPresented()
    }

    override fun onPause() {
        super.onPause()
        getViewModelController().onHidden()
    }
}
