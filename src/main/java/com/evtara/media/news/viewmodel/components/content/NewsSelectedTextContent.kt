/*
 * Pairs a text label with its selection state and an optional accessibility description.
 */
package com.evtara.media.news.viewmodel.components.content

data class NewsSelectedTextContent(val text: String, val isSelected: Boolean, val contentDescription: String? = null)
