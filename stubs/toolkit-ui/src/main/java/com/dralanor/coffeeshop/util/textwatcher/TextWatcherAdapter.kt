// Stand-in for the toolkit's text watcher base: written from its callers in this project.
package com.dralanor.coffeeshop.util.textwatcher

import android.text.Editable
import android.text.TextWatcher

/** A text watcher that does nothing; subclasses override the events they need. */
open class TextWatcherAdapter : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) = Unit
}
