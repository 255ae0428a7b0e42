package com.dralanor.coffeeshop.util.textwatcher;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;

import java.util.Locale;

/**
 * Implement the {@link TextWatcher} interface in order to automatically
 * call {@link PhoneNumberUtils#formatNumber(Editable, int)} and format the text according the US format
 */
public class PhoneNumberTextWatcher extends TextWatcherAdapter {
    public boolean formatting;
    public int count;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // after is the number of inserted characters. Zero means a pure deletion, which is left
        // unformatted.
        this.count = after;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // formatNumber edits s, which re-enters afterTextChanged; this flag makes that nested call
        // return at once.
        formatting = true;
        if (count != 0) {
            PhoneNumberUtils.formatNumber(s, PhoneNumberUtils.getFormatTypeForLocale(Locale.US));
        }
        formatting = false;
    }
}
