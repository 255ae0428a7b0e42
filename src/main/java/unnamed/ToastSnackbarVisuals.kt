package unnamed

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import com.evtara.media.news.viewmodel.components.ToastContent

/**
 * The snackbar visuals that carry a news toast to its snackbar host, which draws the toast from
 * [content]. The toast stays until its view model replaces or clears it.
 */
class ToastSnackbarVisuals(val content: ToastContent) : SnackbarVisuals {
    override val message: String = content.message.text
    override val actionLabel: String? = content.button?.content?.value?.text
    override val withDismissAction: Boolean = content.closeButton != null
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
