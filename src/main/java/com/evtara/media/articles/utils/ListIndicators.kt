package com.evtara.media.articles.utils

/**
 * The letters of a zero-based index: 0 is "a", 25 "z", 26 "aa".
 */
fun indexToLetter(index: Int): String {
    var n = index + 1
    val letters = StringBuilder()
    while (n > 0) {
        n -= 1
        letters.append('a' + n % 26)
        n /= 26
    }
    return letters.reverse().toString()
}

/**
 * The lower-case roman numeral of a zero-based index: 0 is "i", 3 "iv", 8 "ix".
 */
fun indexToRoman(index: Int): String {
    var n = index + 1
    if (n <= 0) return n.toString()
    val numerals = listOf(
        1000 to "m", 900 to "cm", 500 to "d", 400 to "cd", 100 to "c", 90 to "xc",
        50 to "l", 40 to "xl", 10 to "x", 9 to "ix", 5 to "v", 4 to "iv", 1 to "i",
    )
    val roman = StringBuilder()
    for ((value, numeral) in numerals) {
        while (n >= value) {
            roman.append(numeral)
            n -= value
        }
    }
    return roman.toString()
}
