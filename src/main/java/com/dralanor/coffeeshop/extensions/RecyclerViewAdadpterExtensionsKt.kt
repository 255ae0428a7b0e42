/*
 * Empties a ListAdapter by submitting an empty list; any other adapter type is left untouched.
 */
package com.dralanor.coffeeshop.extensions

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.Adapter<*>.clear() {
    (this as? ListAdapter<Any, RecyclerView.ViewHolder>)?.submitList(emptyList())
}
