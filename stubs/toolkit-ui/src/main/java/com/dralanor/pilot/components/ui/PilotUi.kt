// Stand-in for the toolkit's pilot Compose views (resources, buttons, lifecycle, accessibility, inline images): written from its callers in this project.
package com.dralanor.pilot.components.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.foundation.clickable
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.PilotTextStyleResource
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycleViewModel
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** Gives the painter of an image key; null when this provider does not know the key. */
interface PilotImageResourceProvider {
    @Composable
    fun painterForResource(resource: PilotImageResource): Painter?
}

/** Gives the style of a text style key; null when this provider does not know the key. */
interface PilotTextStyleResourceProvider {
    @Composable
    fun textStyleForResource(resource: PilotTextStyleResource): TextStyle?
}

val LocalPilotImageResourceProvider = staticCompositionLocalOf<PilotImageResourceProvider?> { null }
val LocalPilotTextStyleResourceProvider = staticCompositionLocalOf<PilotTextStyleResourceProvider?> { null }

/** Makes the providers the ones the pilot views below use. */
@Composable
fun PilotResources(
    textStyleResourceProvider: PilotTextStyleResourceProvider? = LocalPilotTextStyleResourceProvider.current,
    imageResourceProvider: PilotImageResourceProvider? = LocalPilotImageResourceProvider.current,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalPilotTextStyleResourceProvider provides textStyleResourceProvider,
        LocalPilotImageResourceProvider provides imageResourceProvider,
        content = content,
    )
}

/** The painter the current provider gives; a plain grey square when none does. */
@Composable
fun pilotImageResourcePainter(imageResource: PilotImageResource): Painter =
    LocalPilotImageResourceProvider.current?.painterForResource(imageResource) ?: ColorPainter(Color.Gray)

/** The same, called on the image key. */
@Composable
@JvmName("painterOf")
fun PilotImageResource.pilotImageResourcePainter(): Painter = pilotImageResourcePainter(this)

/** The style the current provider gives for a key, or null. */
@Composable
fun pilotTextStyle(resource: PilotTextStyleResource): TextStyle? =
    LocalPilotTextStyleResourceProvider.current?.textStyleForResource(resource)

/**
 * A box that runs the button's action when tapped (while enabled and not a placeholder) and shows
 * its content, drawn by [content] or else in the default way for its kind (text, image, text with
 * image, rich text). Callers name the button and the content in several ways; [default] is the
 * modifier of the default content.
 */
@Composable
fun <T> PilotButton(
    button: PilotButton<T>? = null,
    modifier: Modifier = Modifier,
    pilotButton: PilotButton<T>? = null,
    title: PilotButton<T>? = null,
    model: PilotButton<T>? = null,
    default: Modifier = Modifier,
    imageLambda: (@Composable BoxScope.(T) -> Unit)? = null,
    titleImageRowContent: (@Composable (BoxScope, T) -> Unit)? = null,
    content: (@Composable BoxScope.(T) -> Unit)? = null,
) {
    val model = button ?: pilotButton ?: title ?: model ?: return
    val value by model.content.collectAsState()
    val enabled by model.isEnabled.collectAsState()
    val placeholder by model.isPlaceholder.collectAsState()
    val accessibility by model.accessibilityInfo.collectAsState()
    Box(
        modifier = modifier
            .clickable(enabled = enabled && !placeholder, role = Role.Button, onClick = model.action)
            .let { base -> accessibility?.let { base.clearAndSetAccessibility(it) } ?: base },
        contentAlignment = Alignment.Center,
    ) {
        when {
            content != null -> content(value)
            imageLambda != null -> imageLambda(value)
            titleImageRowContent != null -> titleImageRowContent(this, value)
            else -> PilotDefaultContent(value, default)
        }
    }
}

/** The same, with the button named `content` and its content drawn by the trailing lambda. */
@Composable
fun <T> PilotButton(
    content: PilotButton<T>,
    modifier: Modifier = Modifier,
    block: @Composable BoxScope.(T) -> Unit,
) = PilotButton(button = content, modifier = modifier, content = block)

/** Draws a button content of the usual kinds. */
@Composable
fun PilotDefaultContent(value: Any?, modifier: Modifier = Modifier) {
    when (value) {
        is String -> Text(value, modifier)
        is PilotRichText -> Text(value.text, modifier)
        is PilotImageResource -> Image(pilotImageResourcePainter(value), null, modifier)
        is PilotLocalImageContent -> Image(pilotImageResourcePainter(value.imageResource), value.contentDescription, modifier)
        is PilotTextImageContent -> Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            Text(value.text)
            value.image?.let { Image(pilotImageResourcePainter(it.imageResource), it.contentDescription) }
        }
        null -> Unit
        else -> Text(value.toString(), modifier)
    }
}

/**
 * Tells the model (also named viewModel or pilotLifecycleAware) when this view appears (the host lifecycle is resumed) and disappears; the
 * scope given on appearing is cancelled on disappearing.
 */
@Composable
fun PilotLifecycleView(
    model: PilotAppearanceLifecycleViewModel? = null,
    viewModel: PilotAppearanceLifecycleViewModel? = null,
    pilotLifecycleAware: PilotAppearanceLifecycleViewModel? = null,
    content: @Composable () -> Unit,
) {
    val model = model ?: viewModel ?: pilotLifecycleAware ?: return content()
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(model, lifecycleOwner) {
        var scope: CoroutineScope? = null
        fun appear() {
            if (scope == null) {
                scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { model.dispatchAppear(it) }
            }
        }
        fun disappear() {
            scope?.let {
                it.cancel()
                scope = null
                model.onDisappear()
            }
        }
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> appear()
                Lifecycle.Event.ON_PAUSE -> disappear()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            disappear()
        }
    }
    content()
}

/** An inline image for a rich text's image content, drawn in the given placeholder box. */
fun defaultImageInlineTextContent(placeholder: Placeholder, imageContent: PilotRichText.Content.Image): InlineTextContent =
    InlineTextContent(placeholder) {
        Image(pilotImageResourcePainter(imageContent.image), imageContent.contentDescription)
    }
