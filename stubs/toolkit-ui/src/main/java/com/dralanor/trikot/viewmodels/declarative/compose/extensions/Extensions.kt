// Stand-in for the toolkit's Compose helpers for declarative view models: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.appcompat.content.res.AppCompatResources
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import com.dralanor.trikot.viewmodels.declarative.configuration.VMDImageProviderConfiguration
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1

/**
 * The view model as a state: reading it makes the reader recompose after each property change,
 * except changes of [excludedProperties].
 */
@Composable
fun <VM : VMDViewModel> VM.observeAsState(excludedProperties: List<KProperty<*>> = emptyList()): State<VM> =
    observe(excludedProperties.map { it.name }.toSet()) { it }

/** One property of the view model as a state. */
@Composable
fun <VM : VMDViewModel, T> VM.observeAsState(property: KProperty1<in VM, T>): State<T> = observe(emptySet()) { property.get(it) }

@Composable
private fun <VM : VMDViewModel, T> VM.observe(excluded: Set<String>, read: (VM) -> T): State<T> {
    val version = remember(this) { mutableIntStateOf(0) }
    LaunchedEffect(this, excluded) {
        // Changes made before this started are read again once.
        version.intValue++
        propertyDidChange.collect { if (it.name !in excluded) version.intValue++ }
    }
    val model = this
    return remember(this, read) {
        object : State<T> {
            override val value: T
                get() {
                    version.intValue
                    return read(model)
                }
        }
    }
}

/** The painter of an image key, from the configured provider; a grey square when none maps it. */
@Composable
fun painterResource(resource: VMDImageResource?): Painter {
    val context = LocalContext.current
    val id = resource?.let { TrikotViewModelDeclarative.configuration.imageProvider?.resourceIdForResource(it, context) }
    return when {
        id == null -> ColorPainter(Color.Gray)
        VMDImageProviderConfiguration.painterResourceLegacyDrawableSupport ->
            remember(id) { AppCompatResources.getDrawable(context, id) }?.let { rememberDrawablePainter(it) } ?: ColorPainter(Color.Gray)
        else -> androidx.compose.ui.res.painterResource(id)
    }
}

/** The same, called on the image key. */
@Composable
@JvmName("painterOf")
fun VMDImageResource?.painterResource(): Painter = painterResource(this)

/** Marks an alpha that a hidden view model must not override. */
private class AlphaOverride(val alpha: Float) : Modifier.Element

/** Draws with [alpha] whatever the view model's hidden state. */
fun Modifier.alphaOverride(alpha: Float): Modifier = then(AlphaOverride(alpha)).alpha(alpha)

/** Whether this modifier chain holds an [alphaOverride]. */
fun Modifier.isOverridingAlpha(): Boolean = any { it is AlphaOverride }

/** Hidden when the view model is: drawn fully transparent (so the layout keeps its place), unless the alpha is overridden. */
fun Modifier.hidden(isHidden: Boolean): Modifier = if (isHidden && !isOverridingAlpha()) alpha(0f) else this
