package ca.zenvazo.news.view.presentation.model;

import java.io.Serializable;

/**
 * Implementations share a generated key and a mutable selection flag. Serializable lets them be
 * passed wherever Java serialization is used.
 */
public interface FavoritePresentationEntity extends Serializable {
    /**
     * Getter method.
     *
     * @return The name of the favorite (eg: Toronto, Sports, etc)
     */
    String getFavoriteName();
    /**
     * Getter method.
     *
     * @return Generated key that uniquely identifies the element.
     */
    String getKey();

    /**
     * Getter method.
     * @return The optional isSelected flag: When used as favorite, it determines if this item has been selected.
     */
    boolean isSelected();

    /**
     * Sets the isSelected flag value.
     *
     * @param selected Whether the item is selected.
     */
    void setIsSelected(boolean selected);
}
