/*
 * Empty abstract base tying this package's fragments to BaseViewModelFragment with a
 * ClearableViewModel.
 */
package ca.zenvazo.news.view.main.flavor;

import ca.zenvazo.news.view.base.BaseViewModelFragment;
import ca.zenvazo.news.view.base.ClearableViewModel;

public abstract class FlavorBaseFragment<T extends ClearableViewModel> extends BaseViewModelFragment<T> {
}
