/*
 * Contract for view models that can release state via clear().
 */
package ca.zenvazo.news.view.base

interface ClearableViewModel {
    fun clear()
}
