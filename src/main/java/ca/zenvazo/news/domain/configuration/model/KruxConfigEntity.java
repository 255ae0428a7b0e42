/*
 * Holds three Krux identifiers, a config id plus the ids for video start and video completion, as
 * an immutable object made through its Builder. build() passes the builder to the private
 * constructor, which requires every id and rethrows any IllegalArgumentException from those checks
 * as a DomainEntityException. ConfigEntity then only checks that a built instance is present.
 */
package ca.zenvazo.news.domain.configuration.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

// Value object representing Krux config
public class KruxConfigEntity {
    private final String mKruxConfigId;
    private final String mKruxVideoCompletionId;
    private final String mKruxVideoStartId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String mKruxConfigId;
        private String mKruxVideoCompletionId;
        private String mKruxVideoStartId;

        /**
         * No defaults are set, so each id is null until its setter is called.
         */
        private Builder() {
        }

        public Builder withKruxConfigId(String kruxConfigId) {
            mKruxConfigId = kruxConfigId;
            return this;
        }

        public Builder withKruxVideoCompletionId(String kruxVideoCompletionId) {
            mKruxVideoCompletionId = kruxVideoCompletionId;
            return this;
        }

        public Builder withKruxVideoStartId(String kruxVideoStartId) {
            mKruxVideoStartId = kruxVideoStartId;
            return this;
        }

        public KruxConfigEntity build() throws DomainEntityException {
            return new KruxConfigEntity(this);
        }
    }

    /**
     * The ids are checked in order, so a missing config id is reported before a missing video id
     * and the later checks do not run.
     */
    private KruxConfigEntity(Builder builder) throws DomainEntityException {
        try {
            mKruxConfigId = ValueHelper.requireValue(builder.mKruxConfigId,
                    "Krux config id cannot null or empty");
            mKruxVideoCompletionId = ValueHelper.requireValue(builder.mKruxVideoCompletionId,
                    "Krux video completion id cannot null or empty");
            mKruxVideoStartId = ValueHelper.requireValue(builder.mKruxVideoStartId,
                    "Krux video start id cannot null or empty");
        } catch (IllegalArgumentException e) {
            throw new DomainEntityException(e);
        }
    }

    @Override
    public String toString() {
        return "KruxConfigEntity{" +
                "mKruxConfigId='" + mKruxConfigId + '\'' +
                ", mKruxVideoCompletionId='" + mKruxVideoCompletionId + '\'' +
                ", mKruxVideoStartId='" + mKruxVideoStartId + '\'' +
                '}';
    }
}
