package ca.zenvazo.news.domain.content.model;

import java.io.Serializable;

/**
 * Interface for an entity to be a type of Favorite Entity.
 */
public interface FavoriteEntity extends Serializable {

    /**
     * Gets a name of this favorite entity. For example, LocalSectionEntity getName will be the name of the city
     * section.
     *
     * @return the name of this favorite entity.
     */
    String getName();
}
