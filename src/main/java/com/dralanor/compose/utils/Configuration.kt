/*
 * Reads the current configuration's screen height and width in dp, so callers recompose when the
 * configuration changes.
 */
package com.dralanor.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun screenHeight() = LocalConfiguration.current.screenHeightDp.dp

@Composable
fun screenWidth() = LocalConfiguration.current.screenWidthDp.dp
