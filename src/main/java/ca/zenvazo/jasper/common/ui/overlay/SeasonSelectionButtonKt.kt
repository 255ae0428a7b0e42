/*
 * A data binding adapter that lets a layout configure a SeasonSelectionButton. It binds the
 * container view model to the button view itself, then the label view model to the button's inner
 * layout.
 */
@file:JvmName("SeasonSelectionButtonKt")

package ca.zenvazo.jasper.common.ui.overlay

import androidx.databinding.BindingAdapter

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.bindViewModel

/**
 * With three attribute names and no requireAll, data binding uses this only when all three are
 * set.
 */
@BindingAdapter(value = ["labelViewModel", "containerViewModel", "lifecycleOwnerWrapper"])
public fun SeasonSelectionButton.bindSeasonSelectionButton(
  labelViewModel: LabelViewModel,
  containerViewModel: ViewModel,
  lifecycleOwnerWrapper: LifecycleOwnerWrapper
) {
  bindViewModel(this, containerViewModel)
  bindLabelViewModel(labelViewModel, lifecycleOwnerWrapper)
}
