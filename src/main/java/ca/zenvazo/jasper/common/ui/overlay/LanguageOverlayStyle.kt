/*
 * Display styles for a language overlay: panel or fullscreen.
 */
package ca.zenvazo.jasper.common.ui.overlay

enum class LanguageOverlayStyle {
  PANEL,
  FULLSCREEN,
}
