/*
 * Shows a settings panel with a main menu and a sub menu, built from one data-binding layout. bind
 * fills the binding, observes isSubMenuOpen to swap the two menus with slide animations, and sets
 * up the playback-speed and HDR option lists. After each swap it installs an accessibility
 * delegate that puts the visible menu's back or close button first in traversal order, and it
 * posts accessibility focus to that button so screen readers start on the newly shown menu.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.binding.PlaybackOptionViewModelAdapter
import ca.zenvazo.jasper.common.utils.slideInLeftWithAlpha
import ca.zenvazo.jasper.common.utils.slideInRightWithAlpha
import ca.zenvazo.jasper.databinding.ViewJasperSettingsBinding
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListBinding
import unnamed.SettingsMenuType

class SettingsOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewJasperSettingsBinding by lazy { inflateBinding(context, this) }
    private var viewModel: JasperSettingsViewModel? = null

    /**
     * Each call registers another isSubMenuOpen observer and replaces both lists' adapters and
     * layout managers.
     */
    fun bind(viewModel: JasperSettingsViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = viewModel
        binding.setVariable(BR.viewModel, viewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        // true hides the main menu and slides the sub menu in from the right; false hides the sub
        // menu and slides the main menu in from the left. The accessibility work runs in the
        // callback given to the slide helper.
        viewModel.isSubMenuOpen.observe(lifecycleOwnerWrapper.lifecycleOwner) { subMenuOpen ->
            if (subMenuOpen) {
                // The outgoing menu is hidden at once with GONE rather than animated, so only the
                // incoming menu is seen during the slide.
                binding.mainMenu.root.visibility = View.GONE
                binding.subMenu.root.slideInRightWithAlpha {
                    configureAccessibilityOrdering(
                        binding.subMenu.backButton,
                        SettingsMenuType.SubMenu
                    )
                    postAccessibilityFocus(SettingsMenuType.SubMenu)
                }
            } else {
                binding.subMenu.root.visibility = View.GONE
                binding.mainMenu.root.slideInLeftWithAlpha {
                    configureAccessibilityOrdering(
                        binding.mainMenu.closeButton,
                        SettingsMenuType.MainMenu
                    )
                    postAccessibilityFocus(SettingsMenuType.MainMenu)
                }
            }
        }

        // The HDR list below repeats this setup with its own adapter instance.
        binding.subMenu.playbackSpeedSettings.options.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = PlaybackOptionViewModelAdapter(lifecycleOwnerWrapper.lifecycleOwner)
            // With no item animator, option updates redraw without the default change animation.
            it.itemAnimator = null
            ListBinding.bind(it, viewModel.playbackSpeeds.speedOptions)
        }

        binding.subMenu.hdrSettings.options.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = PlaybackOptionViewModelAdapter(lifecycleOwnerWrapper.lifecycleOwner)
            it.itemAnimator = null
            ListBinding.bind(it, viewModel.hdrSettings.options)
        }
    }

    /**
     * setTraversalBefore(X) on the button's node makes screen readers visit the button before X.
     * The delegate replaces any earlier delegate on that button.
     */
    private fun configureAccessibilityOrdering(view: View, config: SettingsMenuType) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                // Checked each time the node info is built, not when the delegate is installed:
                // with advanced settings visible, the back button comes before the advanced title;
                // with them hidden, it comes before the playback-speed title.
                when (config) {
                    SettingsMenuType.SubMenu -> {
                        if (binding.subMenu.advancedSettings.root.visibility == VISIBLE) {
                            info.setTraversalBefore(binding.subMenu.advancedSettings.title)
                        } else {
                            info.setTraversalBefore(binding.subMenu.playbackSpeedSettings.title)
                        }
                    }
                    SettingsMenuType.MainMenu -> {
                        info.setTraversalBefore(binding.mainMenu.title)
                    }
                }
                // The default delegate then fills in the host view's standard node info after the
                // traversal hint is set.
                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        })
    }

    private fun postAccessibilityFocus(config: SettingsMenuType) {
        when (config) {
            // Focus is requested through post, so it runs on a later pass of the UI thread instead
            // of inside the slide callback.
            SettingsMenuType.SubMenu -> binding.subMenu.backButton.post { binding.subMenu.backButton.performAccessibilityAction(
                AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS,
                null
            ) }
            SettingsMenuType.MainMenu -> binding.mainMenu.closeButton.post { binding.mainMenu.closeButton.performAccessibilityAction(
                AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS,
                null
            ) }
        }
    }

    /**
     * Releases only the data binding; the observer and list bindings created in bind are not
     * undone here.
     */
    fun unbind() {
        binding.unbind()
    }

    companion object {
        /**
         * Inflates the layout into this overlay and attaches it, so the menus become this view's
         * children.
         */
        private fun inflateBinding(context: Context, playerOverlay: SettingsOverlay) =
            ViewJasperSettingsBinding.inflate(LayoutInflater.from(context), playerOverlay, true)
    }
}
