/*
 * Small spacer helpers: SpacerFill takes a weight of 1 with fill in a Row or Column, claiming
 * leftover space shared among weighted siblings, while SpacerHorizontal and SpacerVertical reserve
 * a fixed width or height.
 */
package com.dralanor.compose.utils

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun RowScope.SpacerFill() = Spacer(modifier = Modifier.weight(1f, true))

@Composable
fun ColumnScope.SpacerFill() = Spacer(modifier = Modifier.weight(1f, true))

@Composable
fun SpacerHorizontal(width: Dp) = Spacer(modifier = Modifier.width(width))

@Composable
fun SpacerVertical(height: Dp) = Spacer(modifier = Modifier.height(height))
