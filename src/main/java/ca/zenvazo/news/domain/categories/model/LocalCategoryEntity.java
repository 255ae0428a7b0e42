/*
 * Wraps a list of categories in a Serializable holder built through Builder. empty() builds one
 * without setting a list, so a missing list is left to ValueHelper.nullToEmpty. An
 * IllegalArgumentException or NullPointerException during construction is rethrown as the checked
 * DomainEntityException.
 */
package ca.zenvazo.news.domain.categories.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.io.Serializable;
import java.util.List;

public class LocalCategoryEntity implements Serializable {

    private final List<CategoryEntity> categories;

    public static LocalCategoryEntity empty() throws DomainEntityException {
        return newBuilder().build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private LocalCategoryEntity(Builder builder) throws DomainEntityException {
        try {
            // Whatever nullToEmpty returns is stored as given, and getCategories returns that same
            // object.
            categories = ValueHelper.nullToEmpty(builder.categories);
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    public List<CategoryEntity> getCategories() {
        return categories;
    }

    public static class Builder {

        /**
         * A raw List, but withCategories is its only setter, so it holds either a
         * List<CategoryEntity> or null.
         */
        private List categories;

        private Builder() {
        }

        public LocalCategoryEntity build() throws DomainEntityException {
            return new LocalCategoryEntity(this);
        }

        public Builder withCategories(List<CategoryEntity> categories) {
            this.categories = categories;
            return this;
        }
    }
}
