/*
 * Names the keys used as keyboard shortcuts: space, enter, the letters C, D and M, the digits 0 to
 * 9, the left and right arrows, and escape.
 */
package ca.zenvazo.jasper.viewmodels.base

enum class JasperKeyboardShortcut {
    SPACE,
    ENTER,
    KEY_C,
    KEY_D,
    KEY_M,
    KEY_0,
    KEY_1,
    KEY_2,
    KEY_3,
    KEY_4,
    KEY_5,
    KEY_6,
    KEY_7,
    KEY_8,
    KEY_9,
    ARROW_LEFT,
    ARROW_RIGHT,
    ESCAPE
}
