package ca.zenvazo.jasper.common.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

/**
 * An activity shown through a data-binding layout whose view model its controller holds: the
 * binding gets the view model and the lifecycle, the activity becomes the controller's navigation
 * delegate, and the controller hears when the screen is presented and hidden.
 */
abstract class BaseViewModelActivity : AppCompatActivity() {
    abstract val binding: ViewDataBinding
    abstract val viewModelController: JasperBaseViewModelController<*, *>

    lateinit var lifecycleOwnerWrapper: LifecycleOwnerWrapper
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleOwnerWrapper = LifecycleOwnerWrapper(this)
        binding.lifecycleOwner = this
        binding.setVariable(BR.lifecycleOwnerWrapper, lifecycleOwnerWrapper)
        binding.setVariable(BR.viewModel, viewModelController.viewModel)
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST")
        (viewModelController as JasperBaseViewModelController<JasperNavigationDelegate, *>).navigationDelegate =
            this as? JasperNavigationDelegate
    }

    override fun onResume() {
        super.onResume()
        viewModelController.onPresented()
    }

    override fun onPause() {
        super.onPause()
        viewModelController.onHidden()
    }
}
