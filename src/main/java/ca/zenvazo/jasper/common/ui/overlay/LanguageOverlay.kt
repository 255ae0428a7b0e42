/*
 * Shows a language menu with one list of audio tracks and one of text tracks, both fed by a
 * JasperLanguageOverlayViewModel. The layout is inflated the first time binding is read. bind then
 * wires the icon, labels, close button and separator to view-model fields, turns both track
 * streams into LiveData, and pushes every emitted list into that list's adapter. unbind drops
 * those observers through the lifecycle owner that bind stored on the binding. After binding,
 * accessibility focus moves to the close button once the current message has run.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager

import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.ui.binding.PlaybackOptionViewModelAdapter
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperLanguagesMenuBinding
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModel

import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.bindViewModel

class LanguageOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Converted from 130 dp to pixels when the view is constructed; used as the fixed width of
     * each option list in PANEL style.
     */
    val optionsWidth = 130.dpToPx

    /**
     * Lazy, so whichever method first reads binding inflates the layout and attaches it to this
     * view.
     */
    private val bindingLazy = lazy { inflateBinding() }
    val binding: ViewJasperLanguagesMenuBinding
        get() = bindingLazy.value

    /**
     * Assigned only in bind; reading it before bind throws.
     */
    private lateinit var viewModel: JasperLanguageOverlayViewModel
    /**
     * Kept so unbind can remove observers from the same LiveData instances; null until bind runs.
     */
    private var audioTracks: LiveData<List<JasperOptionListItemViewModel>>? = null
    private var ccTracks: LiveData<List<JasperOptionListItemViewModel>>? = null

    private fun inflateBinding(): ViewJasperLanguagesMenuBinding {
        // attachToParent is true, so the inflated root becomes a child of this ConstraintLayout.
        return ViewJasperLanguagesMenuBinding.inflate(LayoutInflater.from(context), this@LanguageOverlay, true)
    }

    private fun focusCloseButton() {
        // Moves the screen-reader cursor, not input focus, onto the close button.
        binding.closeButton.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    /**
     * If the list has no adapter yet, the update is dropped; an adapter of another type would make
     * the cast throw.
     */
    private fun submitAudioOptions(list: List<JasperOptionListItemViewModel>) {
        (binding.audioOptions.adapter as PlaybackOptionViewModelAdapter?)?.submitList(list)
    }

    private fun submitCcOptions(list: List<JasperOptionListItemViewModel>) {
        (binding.ccOptions.adapter as PlaybackOptionViewModelAdapter?)?.submitList(list)
    }

    private fun setupAccessibilityDelegate() {
        ViewCompat.setAccessibilityDelegate(binding.closeButton, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                // Screen readers visit the close button before the title, whatever order the
                // layout places them in.
                info.setTraversalBefore(binding.title)
                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        })
    }

    private fun requestInitialFocus() {
        // Deferred with post so the action runs after the current message finishes, not in the
        // middle of bind.
        binding.closeButton.post {
            focusCloseButton()
        }
    }

    fun bind(
        viewModel: JasperLanguageOverlayViewModel,
        overlayStyle: LanguageOverlayStyle,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        this.viewModel = viewModel
        // Stored on the binding so layout expressions can read it and unbind can find the
        // lifecycle owner later.
        binding.setVariable(BR.lifecycleOwnerWrapper, lifecycleOwnerWrapper)

        bindViewModel(binding.root, viewModel, lifecycleOwnerWrapper)
        JasperImageViewModelBinder.bind(binding.titleIcon, viewModel.titleIcon, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.title, viewModel.overlayTitle, lifecycleOwnerWrapper)
        ImageButtonBinder.bind(binding.closeButton, viewModel.closeButton, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.audioTitle, viewModel.audioTitle, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.ccTitle, viewModel.textTrackTitle, lifecycleOwnerWrapper)
        bindViewModel(binding.separator, viewModel.trackListViewModel.textTracksList, lifecycleOwnerWrapper)

        // As LiveData, lists reach the adapters only while the owner is at least started.
        audioTracks = viewModel.trackListViewModel.audioTracksList.elements.asLiveData()
        ccTracks = viewModel.trackListViewModel.textTracksList.elements.asLiveData()

        bindViewModel(binding.ccOptions, viewModel.trackListViewModel.textTracksList, lifecycleOwnerWrapper)
        bindViewModel(binding.audioOptions, viewModel.trackListViewModel.audioTracksList, lifecycleOwnerWrapper)

        // The adapter is set before observe, so a list delivered straight away already finds an
        // adapter to receive it.
        binding.audioOptions.apply {
            adapter = PlaybackOptionViewModelAdapter(lifecycleOwnerWrapper.lifecycleOwner)
            layoutManager = LinearLayoutManager(context)
            // No item animations run when a whole new list is submitted.
            itemAnimator = null
            audioTracks?.observe(lifecycleOwnerWrapper.lifecycleOwner) { list -> submitAudioOptions(list) }
        }
        binding.ccOptions.apply {
            adapter = PlaybackOptionViewModelAdapter(lifecycleOwnerWrapper.lifecycleOwner)
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            ccTracks?.observe(lifecycleOwnerWrapper.lifecycleOwner) { list -> submitCcOptions(list) }
        }
        applyStyle(overlayStyle)
        setupAccessibilityDelegate()
        requestInitialFocus()
    }

    /**
     * FULLSCREEN stretches the panel to its parent and gives both lists width 0, which under a
     * ConstraintLayout parent means sizing by constraints. PANEL wraps the panel around two lists
     * of optionsWidth pixels each. It can be called again to switch styles.
     */
    fun applyStyle(overlayStyle: LanguageOverlayStyle) {
        when (overlayStyle) {
            LanguageOverlayStyle.FULLSCREEN -> {
                binding.languageOverlayPanelView.layoutParams.width = LayoutParams.MATCH_PARENT
                binding.audioOptions.layoutParams.width = 0
                binding.ccOptions.layoutParams.width = 0
            }
            LanguageOverlayStyle.PANEL -> {
                binding.languageOverlayPanelView.layoutParams.width = LayoutParams.WRAP_CONTENT
                binding.audioOptions.layoutParams.width = optionsWidth
                binding.ccOptions.layoutParams.width = optionsWidth
            }
        }
    }

    fun unbind() {
        // If bind never ran, the variable is null and only binding.unbind runs.
        binding.lifecycleOwnerWrapper?.let {
            audioTracks?.removeObservers(it.lifecycleOwner)
            ccTracks?.removeObservers(it.lifecycleOwner)
        }
        binding.unbind()
    }
}
