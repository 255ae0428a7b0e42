/*
 * Maps the view model's widget actions onto Glance click actions. Deeplinks open MainActivity with
 * the link as a parameter, refresh requests run the matching callback, and None results in no
 * click handler.
 */
package com.evtara.media.news.android.widget.components

import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback

import com.evtara.media.news.android.MainActivity
import com.evtara.media.widget.viewmodel.components.WidgetAction

internal fun WidgetAction.toAction(): Action =
    when (this) {
        is WidgetAction.Deeplink -> {
            // The link is passed under the "deeplink" key of the launch parameters.
            actionStartActivity<MainActivity>(
                parameters = actionParametersOf(
                    ActionParameters.Key<String>("deeplink") to deeplink,
                ),
            )
        }

        is WidgetAction.RefreshNewsList -> {
            actionRunCallback<WidgetActionRefreshNewsList>(
                parameters = actionParametersOf(),
            )
        }

        is WidgetAction.RefreshStockList -> {
            actionRunCallback<WidgetActionRefreshStockList>(
                parameters = actionParametersOf(),
            )
        }

        // An empty Action carries no behaviour. The clickable extension below skips None, so this
        // object is never attached through that path.
        WidgetAction.None -> {
            object : Action {}
        }
    }

/**
 * Leaves the modifier untouched for None, so the element gets no click handler.
 */
internal fun GlanceModifier.clickable(action: WidgetAction): GlanceModifier =
    if (action is WidgetAction.None) {
        this
    } else {
        clickable(action.toAction())
    }
