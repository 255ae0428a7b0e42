/*
 * Builds entities from a station code and a content id gathered by a fluent Builder; the setters
 * take int values and box them into Integer fields, so a field that was never set stays null.
 */
package ca.zenvazo.news.domain.capi.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;

public class CapiLiveVideoItemsEntity {
    private CapiLiveVideoItemsEntity(Builder builder) throws DomainEntityException {
        try {
            Integer stationCodeValue = builder.stationCode;
            Integer contentIdValue = builder.contentId;
        }
        catch (IllegalArgumentException e) {
            throw new DomainEntityException(e);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }



    public static final class Builder {
        private Integer stationCode;
        private Integer contentId;

        private Builder() {
        }

        /**
         * The primitive parameter means callers cannot pass null here; a null station code only
         * arises when this setter is never called.
         */
        public Builder withStationCode(int stationCodeValue) {
            stationCode = stationCodeValue;
            return this;
        }

        public Builder withContentId(int contentIdValue) {
            contentId = contentIdValue;
            return this;
        }

        public CapiLiveVideoItemsEntity build() throws DomainEntityException {
            return new CapiLiveVideoItemsEntity(this);
        }
    }
}
