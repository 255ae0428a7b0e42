/*
 * Flattens a category into list rows: one header row for the whole category comes first, then one
 * row per test in the order given.
 */
package ca.zenvazo.jasper.automation

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ListItemViewModel

object AutomationTestsCategoryBuilder {
    fun buildAutomationTestCategory(
        title: String,
        tests: List<BaseAutomatedTest>,
        i18N: I18N
    ): List<ListItemViewModel> {
        return listOf(AutomationTestsCategoryViewModelImpl(tests, title, i18N)) +
                tests.map { AutomationTestViewModelImpl(it) }
    }
}
