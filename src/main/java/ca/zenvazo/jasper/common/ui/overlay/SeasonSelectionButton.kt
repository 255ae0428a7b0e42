/*
 * A frame layout that inflates the season selection button layout into itself. It hands a label
 * view model and a lifecycle wrapper to that layout through data binding variables. The views then
 * take their content from those variables through the layout's binding expressions.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.databinding.ViewJasperSeasonSelectionButtonBinding

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class SeasonSelectionButton @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  /**
   * Lazy; first access inflates the layout and attaches it to this frame.
   */
  private val binding: ViewJasperSeasonSelectionButtonBinding by lazy { inflateBinding(context, this) }

  fun bindLabelViewModel(viewModel: LabelViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
    with(binding) {
      setVariable(BR.viewModel, viewModel)
      this.lifecycleOwnerWrapper = lifecycleOwnerWrapper
      // Giving the binding a lifecycle owner lets LiveData in the layout's expressions refresh the
      // views.
      this.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
    }
  }

  companion object {
    private fun SeasonSelectionButton.inflateBinding(context: Context, container: ViewGroup) =
      ViewJasperSeasonSelectionButtonBinding.inflate(LayoutInflater.from(context), container, true)
  }
}
