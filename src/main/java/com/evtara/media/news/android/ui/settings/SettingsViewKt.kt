/*
 * Builds the settings screen. SettingsView runs SettingsScaffold inside PilotLifecycleView, and
 * the scaffold places SettingsContent under the model's top app bar. SettingsContent shows a
 * centered LazyColumn holding one item per model section and then a closing app version row. The
 * version row reads its text from the model's version button as Compose state and sends taps to
 * that button's action, so a new version string redraws the row. The preview builds the view from
 * a logged-out preview model.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.settings

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.preview.BooleanPreviewProvider
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.viewmodel.preview.PreviewsFactory
import com.evtara.media.news.viewmodel.settings.SettingsViewModel
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun SettingsView(
    model: SettingsViewModel,
    modifier: Modifier = Modifier
) {
    PilotLifecycleView(viewModel = model) {
        SettingsScaffold(
            model = model,
            modifier = modifier
        )
    }
}

@DevicePreviews
@Composable
fun SettingsViewPreview(
    @PreviewParameter(BooleanPreviewProvider::class) useTablet: Boolean
) = NewsThemePreview {
    SettingsViewPreviewContent(
        useTablet = useTablet,
        factory = it
    )
}

@Composable
private fun SettingsViewPreviewContent(
    useTablet: Boolean,
    factory: PreviewsFactory
) {
    // The preview model is made with isLoggedIn = false, so the preview only shows the sections
    // that model gives for that state.
    SettingsView(factory.settings(isLoggedIn = false))
}

@Composable
private fun SettingsScaffold(
    model: SettingsViewModel,
    modifier: Modifier = Modifier
) = DefaultRootScaffold(
    appBarContent = model.topAppBarContent,
    true,
    modifier = modifier,
) { contentPadding ->
    SettingsContent(model, contentPadding)
}

@Composable
private fun SettingsContent(
    model: SettingsViewModel,
    contentPadding: PaddingValues
) = Box(
    modifier = Modifier
        .fillMaxSize()
        .padding(contentPadding)
) {
    // Each pair maps a width threshold to a padding value. The tablet threshold is listed first
    // with 32dp, and the 0.dp pair with 20dp covers every other width, so every width gets a
    // value.
    val contentVerticalPadding: Dp = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to 32.dp,
        0.dp to 20.dp
    )
    // Arrangement.spacedBy(18.dp) puts the same gap between all items, including the gap before
    // the version row. The vertical content padding adds space above the first item and below the
    // last.
    LazyColumn(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = 0.dp,
            vertical = contentVerticalPadding
        ),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) { addSections(model) }
}

private fun LazyListScope.addSections(model: SettingsViewModel) {
    // disableLastDivider is true only for the final section. With three sections, only index 2
    // matches size - 1 = 2. If sections is empty, nothing is emitted here and the list holds only
    // the version row.
    itemsIndexed(items = model.sections) { index, section ->
        SettingsSectionView(
            content = section,
            disableLastDivider = index == model.sections.size - 1,
            modifier = Modifier.newsMaxWidth(),
            values = PaddingValues(
                horizontal = 40.dp,
                vertical = 0.dp
            )
        )
    }
    // The version row is always added after the sections, whatever their count.
    item {
        AppVersionRow(model)
    }
}

@Composable
private fun AppVersionRow(model: SettingsViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // collectAsState subscribes to the button's content, so a new string causes this row to
        // recompose with the updated text.
        val versionState: State<String> = model.appVersionButton.content.collectAsState()
        val versionText: String = versionState.value
        val version = NewsTheme.typography.headline6
        AppVersionText(
            version = versionText,
            textStyle = version,
            color = NewsTheme.colors.textPrimary,
            onClick = { model.appVersionButton.action.invoke() },
            modifier = Modifier.clearAndSetSemantics {
                this.contentDescription = versionText
            }
        )
    }
}

/**
 * Shows the given [version] with the provided [color]; clicking it runs [onClick].
 */
@Composable
private fun AppVersionText(
    version: String,
    textStyle: TextStyle,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // indication = null turns off the visual press feedback. The remembered
    // MutableInteractionSource keeps one instance across recompositions. The caller's modifier is
    // chained after clickable, so its semantics and layout changes come after the click handling.
    Text(
        text = version,
        style = textStyle,
        color = color,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .then(modifier)
    )
}
