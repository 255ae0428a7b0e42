/*
 * Null-tolerant string helpers for defaulting, blank checks, joining, character search and
 * removal, and length-limited truncation. Most of them treat null and the empty string alike
 * through isNullOrEmpty. truncate reports invalid ellipsis arguments through AssertionLogger and
 * then returns null.
 */
package com.dralanor.coffeeshop.util;

import java.util.Collection;
import java.util.regex.Pattern;

import unnamed.AssertionLogger;

public class StringUtil {
    public static String defaultString(String str) {
        return defaultString(str, "");
    }

    public static String defaultString(String str, String defaultString) {
        // An empty str also yields the default, not only a null one.
        return StringUtil.isNullOrEmpty(str) ? defaultString : str;
    }

    public static String firstNonNullOrEmpty(String... strings) {
        if (strings == null) {
            return null;
        }

        for (String str : strings) {
            if (!isNullOrEmpty(str)) {
                return str;
            }
        }

        return null;
    }

    public static boolean isBlank(String str) {
        if (isNullOrEmpty(str)) {
            return true;
        }

        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String join(final Collection<?> collection, final String separator) {
        if (collection == null) {
            return null;
        }
        final StringBuffer buffer = new StringBuffer();

        int index = 0;
        for (Object object : collection) {
            // index++ > 0 puts the separator before every element except the first; null elements
            // still add a separator but no text, so [a, null, b] joined with "," gives "a,,b".
            if (index++ > 0) {
                buffer.append(separator);
            }
            if (object != null) {
                buffer.append(object.toString());
            }
        }

        return buffer.toString();
    }

    public static int nthOccurrence(String str, char c, int n) {
        // n counts from zero: in "a.b.c" with '.', n = 0 gives 1 and n = 1 gives 3, and running
        // out of matches yields -1.
        int pos1 = str.indexOf(c, 0);

        while (n-- > 0 && pos1 != -1) {
            pos1 = str.indexOf(c, pos1 + 1);
        }

        return pos1;
    }

    public static String removeAnyOf(String pattern, String target) {
        // Pattern.quote makes the characters inside the brackets literal, so each character of
        // pattern is removed from target wherever it appears.
        return target.replaceAll("[" + Pattern.quote(pattern) + "]", "");
    }

    public static String truncate(String str, int maxLength, String ellipsis) {
        if (ellipsis == null) {
            AssertionLogger.fail("ellipsis cannot be null");
            return null;
        }

        int ellipsisLength = ellipsis.length();
        // A negative maxLength means no limit, so the ellipsis length check is skipped for it.
        if (maxLength >= 0 && ellipsisLength > maxLength) {
            AssertionLogger.fail("ellipsis length cannot be larger than maxLength");
            return null;
        }

        if (isNullOrEmpty(str)) {
            return str;
        }

        int strLength = str.length();
        // Example: "coffeeshop" with maxLength 6 and "..." keeps 6 - 3 = 3 characters and gives
        // "cof..."; a string of 6 or fewer characters is returned whole.
        return maxLength < 0 || strLength <= maxLength ? str : str.substring(0, Math.min(strLength - ellipsisLength, maxLength - ellipsisLength)).concat(ellipsis);
    }
}
