package ca.zenvazo.news.domain.content.model;

import java.io.Serializable;

/**
 * Marker interface for an entity to be a type of content entity.
 */
public interface ContentEntity extends Serializable {
}
