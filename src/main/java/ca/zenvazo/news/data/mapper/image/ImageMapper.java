/*
 * Builds an ImageEntity from a URL and its dimensions, returning null rather than throwing when
 * the input cannot form a valid image.
 */
package ca.zenvazo.news.data.mapper.image;

import ca.zenvazo.news.domain.content.model.ImageEntity;
import ca.zenvazo.news.domain.exception.DomainEntityException;

public class ImageMapper {

    /**
     * Width and height must parse as longs: "640" and "480" give 640 and 480. A value such as
     * "640px" or null throws NumberFormatException, and a builder rejection also yields null.
     */
    public ImageEntity from(String url, String width, String height) {
        try {
            return ImageEntity.newBuilder()
                    .withUrl(url)
                    .withWidth(Long.parseLong(width))
                    .withHeight(Long.parseLong(height))
                    .build();
        } catch (NumberFormatException | DomainEntityException e) {
            return null;
        }
    }

    /**
     * Formats the numbers as decimal strings so they take the same parsing and validation path as
     * the string overload.
     */
    public ImageEntity from(String url, long width, long height) {
        return from(url, String.valueOf(width), String.valueOf(height));
    }

}
