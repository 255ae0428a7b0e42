package unnamed

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import com.evtara.media.articles.viewmodel.toast.AcToastContent

/**
 * The snackbar visuals that carry an article toast to its snackbar host, which draws the toast from
 * [content]. The toast stays until its view model replaces or clears it, or the reader closes it.
 */
class AcToastSnackbarVisuals(val content: AcToastContent) : SnackbarVisuals {
    override val message: String = content.message.text
    override val actionLabel: String? = null
    override val withDismissAction: Boolean = true
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
}
