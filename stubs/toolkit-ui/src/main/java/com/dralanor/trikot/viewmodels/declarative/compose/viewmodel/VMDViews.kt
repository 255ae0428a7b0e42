// Stand-in for the toolkit's Compose views of declarative components: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel

import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDHtmlTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDSpanStyleResourceTransform

/** The text of the view model with its styled spans; nothing while it is hidden. */
@Composable
fun vmdAnnotatedText(model: VMDTextViewModel): AnnotatedString {
    val provider = TrikotViewModelDeclarative.configuration.textStyleProvider
    val styles = model.spans.map { span ->
        span to (span.transform as? VMDSpanStyleResourceTransform)?.let { provider?.textStyleForResource(it.textStyleResource) }
    }
    return buildAnnotatedString {
        append(model.text)
        styles.forEach { (span, style) ->
            val start = span.range.first.coerceIn(0, model.text.length)
            val end = (span.range.last + 1).coerceIn(start, model.text.length)
            style?.let { addStyle(it.toSpanStyle(), start, end) }
        }
    }
}

/** Draws a text view model; the text is drawn by [draw] (a Material or Material 3 text). */
@Composable
internal fun VMDTextWith(viewModel: VMDTextViewModel, draw: @Composable (AnnotatedString) -> Unit) {
    val model by viewModel.observeAsState()
    if (model.isHidden) return
    draw(vmdAnnotatedText(model))
}

/** The text of the view model; nothing while it is hidden. Callers give the view model first, or the modifier first (then named model). */
@Composable
fun VMDText(
    viewModel: VMDTextViewModel? = null,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    textStyle: TextStyle? = null,
    singleLine: Boolean = false,
    textViewModel: VMDTextViewModel? = null,
    vmdTextViewModel: VMDTextViewModel? = null,
) {
    val model = viewModel ?: textViewModel ?: vmdTextViewModel ?: return
    VMDTextWith(model) {
        Text(
            it, modifier, color = color, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight,
            lineHeight = lineHeight, textAlign = textAlign, overflow = overflow,
            maxLines = if (singleLine) 1 else maxLines, minLines = minLines, style = textStyle ?: style,
        )
    }
}

@Composable
fun VMDText(
    modifier: Modifier = Modifier,
    model: VMDTextViewModel,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    textStyle: TextStyle? = null,
) = VMDText(
    viewModel = model, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight,
    lineHeight = lineHeight, textAlign = textAlign, overflow = overflow, maxLines = maxLines, minLines = minLines,
    style = style, textStyle = textStyle,
)

/** A local image, by its key. */
@Composable
fun LocalImage(imageResource: VMDImageResource?, modifier: Modifier = Modifier, contentDescription: String? = null) {
    Image(painterResource(imageResource), contentDescription, modifier)
}

/**
 * The image of the view model (or the given image descriptor): a local image, or a remote one with
 * its placeholder; nothing while the view model is hidden.
 */
@Composable
fun VMDImage(
    viewModel: VMDImageViewModel? = null,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: Boolean = true,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    model: VMDImageViewModel? = null,
    image: VMDImageDescriptor? = null,
    contentDescription: String? = null,
) {
    val source = viewModel ?: model
    val observed = source?.let { it.observeAsState().value }
    if (observed?.isHidden == true) return
    val descriptor = image ?: observed?.image ?: return
    val description = contentDescription ?: observed?.contentDescription
    when (descriptor) {
        is VMDImageDescriptor.Local ->
            Image(painterResource(descriptor.image), description, modifier, alignment, contentScale, alpha, colorFilter)
        is VMDImageDescriptor.Remote -> {
            val placeholder = painterResource(descriptor.placeholderImageResource)
            AsyncImage(
                descriptor.url, description, modifier, placeholder = placeholder, error = placeholder,
                onLoading = onState, onSuccess = onState, onError = onState,
                alignment = alignment, contentScale = contentScale, alpha = alpha, colorFilter = colorFilter,
                filterQuality = if (filterQuality) FilterQuality.Low else FilterQuality.None,
            )
        }
    }
}

/** Shows a content of the usual kinds: text, image, or text beside an image. */
@Composable
fun VMDContentView(content: Any?) {
    when (content) {
        is VMDTextContent -> Text(content.text)
        is VMDImageContent -> Image(painterResource(content.image), content.contentDescription)
        is VMDTextImagePairContent -> Row(verticalAlignment = Alignment.CenterVertically) {
            Text(content.text)
            content.image?.let { Image(painterResource(it), content.contentDescription) }
        }
        is VMDImageViewModel -> VMDImage(content)
        is VMDTextViewModel -> VMDText(content)
        else -> Unit
    }
}

/** A box running the button's action when tapped (while enabled), showing its content; nothing while hidden. */
@Composable
fun <C> VMDButton(
    viewModel: VMDButtonViewModel<C>,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(C) -> Unit = { VMDContentView(it) },
) {
    val model by viewModel.observeAsState()
    if (model.isHidden) return
    Box(
        modifier.clickable(enabled = model.isEnabled, role = Role.Button) { model.actionBlock() },
        contentAlignment = Alignment.Center,
    ) {
        content(model.content)
    }
}

/** The same, with the modifier first and the view model named model. */
@Composable
fun <C> VMDButton(
    modifier: Modifier = Modifier,
    model: VMDButtonViewModel<C>,
    content: @Composable BoxScope.(C) -> Unit = { VMDContentView(it) },
) = VMDButton(viewModel = model, modifier = modifier, content = content)

/** The list's elements in a lazy row, each drawn by [content]; the list is also named sourceProvider. */
@Composable
fun <E : VMDIdentifiableContent> VMDLazyRow(
    viewModel: VMDListViewModel<E>? = null,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    sourceProvider: VMDListViewModel<E>? = null,
    content: @Composable LazyItemScope.(E) -> Unit,
) {
    val source = viewModel ?: sourceProvider ?: return
    val model by source.observeAsState()
    if (model.isHidden) return
    LazyRow(modifier, contentPadding = contentPadding, horizontalArrangement = horizontalArrangement, verticalAlignment = verticalAlignment) {
        items(model.elements, key = { it.identifier }) { content(it) }
    }
}

/** A text field editing the view model's text, with its placeholder. */
@Composable
fun VMDTextField(viewModel: VMDTextFieldViewModel, modifier: Modifier = Modifier, singleLine: Boolean = false) {
    val model by viewModel.observeAsState()
    if (model.isHidden) return
    TextField(
        value = model.text,
        onValueChange = { model.onValueChange(it) },
        modifier = modifier,
        enabled = model.isEnabled,
        placeholder = { Text(model.placeholder) },
        singleLine = singleLine,
    )
}

/** The progress as a circle; spinning while it is unknown. */
@Composable
fun VMDCircularProgressIndicator(modifier: Modifier = Modifier, model: VMDProgressViewModel, color: Color = Color.Unspecified) {
    val progressModel by model.observeAsState()
    if (progressModel.isHidden) return
    val progress = progressModel.progress
    if (progress == null) CircularProgressIndicator(modifier, color = color) else CircularProgressIndicator({ progress }, modifier, color = color)
}

/** A label beside its component. */
@Composable
fun VMDLabeledComponent(modifier: Modifier = Modifier, label: @Composable RowScope.() -> Unit, content: @Composable RowScope.() -> Unit) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        label()
        content()
    }
}

/** A drop-down menu of the picker's elements, each drawn by [content] with its index. */
@Composable
fun <E : VMDIdentifiableContent> VMDDropDownMenu(
    viewModel: VMDPickerViewModel<E>,
    expanded: Boolean,
    onDismissRequest: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    onRequestDismiss: (() -> Unit)? = null,
    content: @Composable ColumnScope.(E, Int) -> Unit,
) {
    val model by viewModel.observeAsState()
    DropdownMenu(
        expanded = expanded && !model.isHidden,
        onDismissRequest = { (onDismissRequest ?: onRequestDismiss)?.invoke() },
        modifier = modifier,
    ) {
        model.elements.forEachIndexed { index, element -> content(element, index) }
    }
}

/** A menu row selecting the element at [index] when tapped; [content] draws the element's content. */
@Composable
fun <C : VMDContent, E> VMDDropDownMenuItem(
    pickerViewModel: VMDPickerViewModel<E>,
    childViewModel: E,
    index: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    content: @Composable RowScope.(C) -> Unit,
) where E : VMDIdentifiableContent, E : VMDPickerItemViewModel<C> {
    Row(
        modifier.clickable(role = Role.DropdownList) {
            pickerViewModel.onSelectedIndexChange(index)
            onClick()
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content(childViewModel.content)
    }
}

/** The same, named by the article screens: the item, its index (isSelected) and a content drawing both. */
@Composable
fun <E : VMDIdentifiableContent> VMDDropDownMenuItem(
    viewModel: VMDPickerViewModel<E>,
    item: E,
    isSelected: Int,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.(E, Int) -> Unit,
) {
    Row(
        modifier.clickable(role = Role.DropdownList) { viewModel.onSelectedIndexChange(isSelected) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content(item, isSelected)
    }
}

/** The HTML of the view model as styled text (bold, italic, underline, links), read with [htmlFlags]. */
@Composable
fun VMDHtmlText(
    model: VMDHtmlTextViewModel,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    htmlFlags: Int = HtmlCompat.FROM_HTML_MODE_LEGACY,
    linkStyle: SpanStyle? = null,
) {
    val htmlModel by model.observeAsState()
    if (htmlModel.isHidden) return
    val text = remember(htmlModel.html, htmlFlags, linkStyle) { htmlToAnnotatedString(htmlModel.html, htmlFlags, linkStyle, htmlModel.urlAction) }
    androidx.compose.material3.Text(text, modifier, style = style)
}

private fun htmlToAnnotatedString(html: String, flags: Int, linkStyle: SpanStyle?, urlAction: ((String) -> Unit)? = null): AnnotatedString {
    val spanned: Spanned = HtmlCompat.fromHtml(html, flags)
    val plain = spanned.toString().trimEnd()
    return buildAnnotatedString {
        append(plain)
        spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
            val start = spanned.getSpanStart(span).coerceAtMost(plain.length)
            val end = spanned.getSpanEnd(span).coerceAtMost(plain.length)
            if (start >= end) return@forEach
            when (span) {
                is StyleSpan -> addStyle(
                    SpanStyle(
                        fontWeight = if (span.style and android.graphics.Typeface.BOLD != 0) FontWeight.Bold else null,
                        fontStyle = if (span.style and android.graphics.Typeface.ITALIC != 0) FontStyle.Italic else null,
                    ),
                    start, end,
                )
                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is URLSpan -> addLink(
                    LinkAnnotation.Url(span.url, TextLinkStyles(linkStyle), urlAction?.let { action -> LinkInteractionListener { action(span.url) } }),
                    start, end,
                )
            }
        }
    }
}
