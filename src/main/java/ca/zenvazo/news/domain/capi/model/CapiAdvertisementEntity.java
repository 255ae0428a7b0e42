/*
 * Immutable holder for an app id plus separate phone and tablet device entities, created only
 * through its Builder: callers chain withAppId, withPhone and withTablet, then call build(), which
 * copies the three values into final fields. No value is checked, so any of the three getters
 * returns null when its setter was never called.
 */
package ca.zenvazo.news.domain.capi.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;

public class CapiAdvertisementEntity {
    private final String mAppId;
    private final CapiAdverstisementDeviceEntity mphone;
    private final CapiAdverstisementDeviceEntity mTablet;
    private CapiAdvertisementEntity(Builder builder) throws DomainEntityException {
        try {
            mAppId = builder.mAppId;
            mphone = builder.mphone;
            mTablet = builder.mTablet;
        }
        catch (IllegalArgumentException e) {
            throw new DomainEntityException(e);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAppId() {
        return mAppId;
    }

    public CapiAdverstisementDeviceEntity getphone() {
        return mphone;
    }

    public CapiAdverstisementDeviceEntity getTablet() {
        return mTablet;
    }

    /**
     * The builder is mutable and can be reused; each build() call takes the values set at that
     * moment, so later setter calls leave entities already built unchanged.
     */
    public static final class Builder {
        private String mAppId;
        private CapiAdverstisementDeviceEntity mphone;
        private CapiAdverstisementDeviceEntity mTablet;

        private Builder() {
        }

        public Builder withAppId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder withPhone(CapiAdverstisementDeviceEntity phoneEntity) {
            mphone = phoneEntity;
            return this;
        }

        public Builder withTablet(CapiAdverstisementDeviceEntity tabletEntity) {
            mTablet = tabletEntity;
return this;
        }

        public CapiAdvertisementEntity build() throws DomainEntityException {
            return new CapiAdvertisementEntity(this);
        }
    }
}
