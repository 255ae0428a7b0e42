/*
 * Binds a TV up-next card view to its view model and keeps it in step with the hidden flag, focus
 * and remote keys. bind wires everything: the hidden stream fades the view in or out, the
 * accessibility hint and title streams update the card, and focus listeners drive text colour and
 * the close tooltip. Two fields are shared by these callbacks: shouldRequestFocus gates the focus
 * request after fade-in, and savedTitle holds the label text captured when hiding starts until
 * fade-out ends. Until bind runs, key events are not handled.
 */
package ca.zenvazo.jasper.common.ui.overlay

import com.dralanor.trikot.streams.reactive.filterNotNull
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.ui.TvImageButton
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.databinding.ViewJasperTvUpNextBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class TvUpNextOverlay : TvBaseSubview {
    /**
     * Inflation waits until binding is first used, and attaches the layout straight into this
     * view, so that first use adds the children.
     */
    private val bindingLazy = lazy { inflateBinding(context, this) }
    private val binding: ViewJasperTvUpNextBinding by bindingLazy

    private var viewModel: JasperUpNextOverlayViewModel? = null
    private var shouldRequestFocus: Boolean = false

    private var savedTitle: String? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun inflateBinding(context: Context, container: TvUpNextOverlay) =
        ViewJasperTvUpNextBinding.inflate(LayoutInflater.from(context), container, true)

    fun bind(
        upNextOverlayViewModel: JasperUpNextOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long
    ) {
        viewModel = upNextOverlayViewModel
        binding.setVariable(BR.viewModel, upNextOverlayViewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        // distinctUntilChanged stops repeated values from restarting a fade or capturing the title
        // again.
        upNextOverlayViewModel.hidden
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                hidden.also {
                    // Showing: arm focus and drop any captured title, then fade to full opacity;
                    // focus is requested only after the fade ends, and only if the view is still
                    // visible and was not hidden again in the meantime.
                    if (!it) {
                        shouldRequestFocus = true
                        savedTitle = null
                        this.fade(fadeDurationInMs, 1f) { requestFocusIfVisible() }
                    } else {
                        shouldRequestFocus = false
                        binding.upNextBaseCard.upNextPlayingInLabel.text?.toString()
                            .also { savedTitle = it }
                        this.fade(fadeDurationInMs, 0f) { clearSavedTitle() }
                    }
                }
            }

        // The card is announced as a button, and its hint follows the card container's stream with
        // null values dropped.
        val delegate = JasperMutableAccessibilityDelegate().setButtonClassName()
        binding.tvUpNextView.apply {
            ViewCompat.setAccessibilityDelegate(this, delegate)
            observeAndroidTvAccessibilityHint(
                upNextOverlayViewModel.cardContainer.androidTvAccessibilityHint.filterNotNull { it },
                lifecycleOwnerWrapper,
                delegate,
                null
            )
        }

        upNextOverlayViewModel.upNextTitleLabel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) { newTitle ->
            newTitle.let {
                // While savedTitle is set, an incoming title is not shown; the label is rewritten
                // with the captured text so it stays the same during fade-out. With savedTitle
                // null, this observer writes nothing.
                savedTitle?.also {
                    binding.upNextBaseCard.upNextPlayingInLabel.text = it
                }
            }

        }
        setupFocusColorListener()
        bindCloseButtonFocus(binding.upNextCloseButton, binding.tooltipCloseButton)
    }

    private fun requestFocusIfVisible() {
        if (visibility == View.VISIBLE && shouldRequestFocus) {
            binding.tvUpNextView.requestFocus()
        }
    }

    private fun clearSavedTitle() {
        savedTitle = null
    }

    // Shows the tooltip only while the close button has focus
    private fun bindCloseButtonFocus(
        closeBtn: TvImageButton,
        tooltip: TextView
    ) {
        closeBtn.setOnFocusChangeListener { view, hasFocus ->
            applyFocusVisibility(tooltip, view, hasFocus)
        }
    }

    private fun applyFocusVisibility(
        targetView: View,
        focusedView: View,
        hasFocus: Boolean
    ) {
        // GONE rather than INVISIBLE, so the tooltip takes no layout space while hidden.
        targetView.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }

    fun setupFocusColorListener() {
        this.binding.tvUpNextView.onFocusChangeListener =
            OnFocusChangeListener { view: View, hasFocus: Boolean ->
                updateTextColorOnFocus(view, hasFocus)
            }
    }

    fun updateTextColorOnFocus(v: View, hasFocus: Boolean) {
        // Focused card text turns black and unfocused text white, applied to all three card
        // labels.
        val color = if (hasFocus) Color.BLACK else Color.WHITE
        binding.upNextBaseCard.apply {
            upNextPlayingInLabel.setTextColor(color)
            upNextContentTitle.setTextColor(color)
            upNextContentSubtitle.setTextColor(color)
        }
    }

    override fun tryToHandleKeyEvent(keyEvent: KeyEvent?): Boolean {
        return this.viewModel
            ?.remoteAction
            ?.execute(
                when (keyEvent?.keyCode) {
                    KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
                    else -> null
                } ?: return false
            ) ?: false
    }
}
