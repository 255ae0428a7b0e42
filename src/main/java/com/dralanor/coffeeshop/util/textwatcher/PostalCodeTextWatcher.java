/*
 * Reformats a postal code while it is typed: strips spaces, optionally uppercases, then puts one
 * space after the third character.
 */
package com.dralanor.coffeeshop.util.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;

public class PostalCodeTextWatcher implements TextWatcher {
    public boolean formatting;
    public int count;
    public boolean uppercase;

    public PostalCodeTextWatcher() {

    }

    public PostalCodeTextWatcher(boolean uppercase) {
        this.uppercase = uppercase;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // after is zero when an edit only deletes text, so deletions are not reformatted.
        this.count = after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // Edits to s below re-enter afterTextChanged; the flag makes those nested calls return at
        // once.
        formatting = true;
        if (count != 0) {
            // Spaces go first so the separator is not doubled: "k1a 0b1" with uppercase becomes
            // "K1A0B1", then "K1A 0B1".
            removeSpaces(s);
            if (uppercase) {
                uppercaseAll(s);
            }
            if (s.length() > 3) {
                s.replace(3, s.length(), " " + s.subSequence(3, s.length()));
            }
        }
        formatting = false;
    }

    public final void uppercaseAll(Editable s) {
        for (int i = 0; i < s.length(); i++) {
            s.replace(i, i + 1, s.subSequence(i, i + 1).toString().toUpperCase());
        }
    }

    public final void removeSpaces(Editable s) {
        for (int i = 0; i < s.length(); ) {
            if (s.charAt(i) == ' ') {
                s.delete(i, i + 1);
            } else {
                i++;
            }
        }
    }
}
