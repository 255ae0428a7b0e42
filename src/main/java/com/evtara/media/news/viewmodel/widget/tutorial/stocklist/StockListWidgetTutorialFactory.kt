/*
 * Supplies the stock list widget's localized type name and intro description to the shared
 * tutorial factory, with Koin building a fresh instance per injection.
 */
package com.evtara.media.news.viewmodel.widget.tutorial.stocklist

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.viewmodel.widget.tutorial.BaseWidgetTutorialFactory
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Factory

@Factory
class StockListWidgetTutorialFactory(
    i18n: I18N,
    brand: NewsBrand
) : BaseWidgetTutorialFactory(i18n, brand) {
    /**
     * Both strings are looked up once at construction, so this instance keeps the values from that
     * moment.
     */
    override val widgetType: String = i18n.get(KWordTranslation.STOCK_WIDGET_TYPE)
    override val widgetDescription: String = i18n.get(KWordTranslation.STOCK_WIDGET_TUTORIAL_INTRO_DESCRIPTION)
}
