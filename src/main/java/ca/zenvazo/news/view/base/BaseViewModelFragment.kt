/*
 * Base fragment that clears its nullable view model once it detaches.
 */
package ca.zenvazo.news.view.base

abstract class BaseViewModelFragment<T : ClearableViewModel> : BaseFragment() {

    protected abstract val viewModel: T?

    override fun onDetach() {
        super.onDetach()
        viewModel?.clear()
    }
}
