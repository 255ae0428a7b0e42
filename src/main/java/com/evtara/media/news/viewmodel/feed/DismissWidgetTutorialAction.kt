/*
 * Wraps dismissal of the news widget tutorial as a no-argument function value.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.usecase.WidgetTutorialUseCase

class DismissWidgetTutorialAction(
    private val widgetTutorialUseCase: WidgetTutorialUseCase
) : () -> Unit {

    override fun invoke() {
        widgetTutorialUseCase.dismissNewsWidgetTutorial()
    }
}
