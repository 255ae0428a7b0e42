/*
 * Requests focus on the given view and returns requestFocus's Boolean result; the call itself does
 * not suspend.
 */
package ca.zenvazo.jasper.common.ui

import android.view.View

fun JasperTvPlayerViewRequestFocusCoroutine(view: View) = view.requestFocus()
