/*
 * No-op ClearableViewModel whose clear call does nothing at all.
 */
package ca.zenvazo.news.view.base

class EmptyViewModel : ClearableViewModel {
    override fun clear() = Unit
}
