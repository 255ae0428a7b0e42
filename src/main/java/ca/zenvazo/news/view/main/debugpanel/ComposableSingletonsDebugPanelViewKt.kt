package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import ca.zenvazo.news.R
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModelImpl
import com.google.android.material.composethemeadapter.MdcTheme
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * Composable lambdas of the debug panel, kept as singletons so they are not reallocated on recomposition.
 */
internal object ComposableSingletonsDebugPanelViewKt {
  // Switch label drawn with the debug text style in the foreground colour
  val switchLabel: @Composable RowScope.(VMDTextContent) -> Unit = { text ->
    Text(
      text = text.text,
      style = debugTextStyle(colorResource(id = R.color.colorForeground))
    )
  }

  // Debug panel bound to the preview view model
  val previewPanel: @Composable () -> Unit = {
    DebugPanelView(DebugPanelViewModelImpl.preview)
  }

  /**
   * Wraps the preview panel in a Material Surface so it draws on the theme's surface colour.
   */
  val previewOnSurface: @Composable () -> Unit = {
    Surface(content = previewPanel)
  }

  /**
   * Outermost preview layer: MdcTheme carries the app's Material Components theme into Compose for
   * everything inside.
   */
  val themedPreview: @Composable () -> Unit = {
    MdcTheme(content = previewOnSurface)
  }
}
