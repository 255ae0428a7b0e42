/*
 * Holds Compose lambdas kept as object fields, so each is built once and reused as content slots
 * for preference buttons, rows, picker items and previews. Every label draws its text through
 * PreferenceTextView. The two button slots take a BoxScope receiver, while the row and picker
 * slots take a RowScope receiver.
 */
package ca.zenvazo.news.view.main.more.preferences

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.evtara.media.news.sdk.viewmodel.preference.impl.PreferenceViewModelImpl
import com.google.android.material.composethemeadapter.MdcTheme
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

import ca.zenvazo.news.R

/**
 * As an object, its lambda fields are created once on first access and shared by every use.
 */
internal object `ComposableSingletons$PreferenceViewKt` {

    // Button label aligned to the start of the button box
    internal val buttonLabel: @Composable BoxScope.(VMDTextContent) -> Unit = { textContent ->
        PreferenceTextView(
            textContent.text,
            Modifier.align(Alignment.CenterStart).padding(vertical = 14.dp)
        )
    }

    // Button label followed by a tinted chevron image
    internal val buttonLabelWithChevron: @Composable BoxScope.(VMDTextImagePairContent) -> Unit = { content ->
        Row(
            modifier = Modifier.padding(vertical = 14.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Text comes first, so SpaceBetween puts it at the start edge and the chevron at the
            // end.
            PreferenceTextView(content.text)
            // An empty content description leaves the chevron without spoken text, and its tint is
            // read from a color resource when it is composed.
            Image(
                painter = painterResource(content.image),
                contentDescription = "",
                colorFilter = ColorFilter.tint(colorResource(R.color.preference_chevron))
            )
        }
    }

    /**
     * Draws the text with no extra modifier, so the enclosing row sets its spacing.
     */
    internal val rowLabel: @Composable RowScope.(VMDTextContent) -> Unit = { textContent ->
        PreferenceTextView(textContent.text)
    }

    /**
     * The Int argument is ignored, and only the item's text content is drawn.
     */
    internal val pickerItemLabel: @Composable RowScope.(VMDContentPickerItemViewModelImpl<VMDTextContent>, Int) -> Unit =
        { pickerItem, _ ->
            PreferenceTextView(pickerItem.content.text)
        }

    /**
     * Renders PreferenceView with the sample view model from PreferenceViewModelImpl.preview.
     */
    internal val preview: @Composable () -> Unit = {
        PreferenceView(PreferenceViewModelImpl.preview)
    }

    /**
     * Wraps [preview] in MdcTheme so the preview has Material theme values.
     */
    internal val themedPreview: @Composable () -> Unit = {
        MdcTheme(content = preview)
    }
}
