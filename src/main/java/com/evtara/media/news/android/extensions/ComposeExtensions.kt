/*
 * Composable helpers that read the current Context's resources: tablet detection from the
 * is_tablet boolean, and Dp to pixel conversion.
 */
package com.evtara.media.news.android.extensions

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import com.evtara.media.news.android.R

@Composable
@SuppressLint("LocalContextResourcesRead")
fun isTablet(): Boolean = LocalContext.current.resources.getBoolean(R.bool.is_tablet)

@Composable
@SuppressLint("LocalContextResourcesRead")
fun Dp.toPx(): Float = this.value * LocalContext.current.resources.displayMetrics.density
