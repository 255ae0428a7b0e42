// Stand-in for the toolkit's pilot button view reachable under the model's own name: written from its callers in this project.
package com.dralanor.pilot.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Draws a button model that may be missing (nothing then) with its default content, whose
 * modifier is [default]; callers importing only the model class call the view under that name.
 */
@Composable
fun <T> PilotButton(pilotButton: PilotButton<T>?, modifier: Modifier = Modifier, default: Modifier = Modifier) =
    com.dralanor.pilot.components.ui.PilotButton(pilotButton = pilotButton, modifier = modifier, default = default)
