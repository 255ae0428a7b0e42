/*
 * Keeps a row of one-character code fields in step as the user types. Each watcher is bound to one
 * field and acts only while that field has focus. A single character moves focus to the next
 * field, or off the last field toward the verify button. An empty field hands focus back, a second
 * character replaces the first, and longer input such as a paste is spread across every field.
 */
package com.evtara.media.um.dtc

import android.view.accessibility.AccessibilityEvent
import android.widget.EditText

import com.evtara.media.um.view.UmLoadingButton
import com.dralanor.coffeeshop.util.textwatcher.TextWatcherAdapter

class CodeEditTextWatcher(
    private val editTexts: List<EditText>,
    private val currentEditText: EditText,
    private val verifyButton: UmLoadingButton
) : TextWatcherAdapter() {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val currentIndex = editTexts.indexOfFirst { editText -> editText == currentEditText }
        // Changes made while this field lacks focus are ignored, such as text set by the paste
        // branch below.
        if (currentEditText.hasFocus()) {
            when (s?.length) {
                1 -> {
                    //Move to the next field when current is filled
                    val lastEditIndex = editTexts.size - 1
                    when {
                        currentIndex < lastEditIndex -> editTexts[currentIndex + 1].requestFocus()
                        currentIndex == editTexts.size - 1 -> {
                            // Posting defers the focus change until the current text change has
                            // been dispatched.
                            verifyButton.post {
                                clearFocusAt(currentIndex)
                            }
                        }
                    }
                }

                0, null -> {
                    //Move to previous field when current is empty
                    if (currentIndex > 0 && (currentIndex == (editTexts.size - 1) || editTexts[currentIndex + 1].text.isNullOrEmpty())) {
                        editTexts[currentIndex -1].requestFocus()
                    }
                }

                2 -> {
                    //Keep only the newly typed character in the field
                    if (s != null && s.length == 2) {
                        // start is where the new character landed: typing 7 after 5 gives "57"
                        // with start 1, so "7" is kept.
                        currentEditText.setText(s[start].toString())
                    }
                }

                else -> {
                    //Spread a multi-character input over all the code fields
                    editTexts.forEachIndexed { index, editText ->
                        editText.setText(s?.getOrNull(index)?.toString().orEmpty())
                    }
                }
            }
        }
    }

    /**
     * Clears focus from the last field and sends a focused event from the verify button for
     * accessibility services.
     */
    private fun clearFocusAt(currentIndex: Int) {
        editTexts[currentIndex].clearFocus()
        verifyButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
