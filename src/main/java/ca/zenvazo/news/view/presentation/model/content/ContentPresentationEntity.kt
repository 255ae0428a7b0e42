package ca.zenvazo.news.view.presentation.model.content

import java.io.Serializable

/**
 * Marker interface used to represent content items.
 */
interface ContentPresentationEntity : Serializable
