/*
 * Returns false only for the pair (false, true); every other pair means hidden.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal object LanguageButtonHidden : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(pair: Pair<Boolean, Boolean>) =
        pair.first || !pair.second
}
