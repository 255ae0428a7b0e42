/*
 * Wraps DefaultRootScaffold with a top app bar that hides and reappears on scroll. It forwards the
 * app bar content, divider visibility and the two extra slots under that scaffold's own parameter
 * names. Callers may supply their own TopAppBarState and scroll behavior or take the defaults.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.shared

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent

@Composable
fun CollapsableTopBarRootScaffold(
    content: TopAppBarContent,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    state: TopAppBarState = rememberTopAppBarState(),
    behavior: TopAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(state),
    topContent: @Composable () -> Unit = {},
    bottomContent: @Composable () -> Unit = {},
    body: @Composable (paddingValues: PaddingValues) -> Unit,
) {
    DefaultRootScaffold(
        appBarContent = content,
        showDivider = isVisible,
        modifier = modifier,
        topAppBarState = state,
        scrollBehavior = behavior,
        floatingActionButton = topContent,
        snackbarHost = bottomContent,
        content = body)
}
