/*
 * Live breaking-news variant. Its builder presets the same title, alert and background colours as
 * the playlist and video variants. build() adds nothing beyond the base constructor's validation.
 */
package ca.zenvazo.news.domain.breakingnews.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;

public class BreakingNewsLiveEntity extends BreakingNewsEntity {

    public static Builder newBuilder() {
        return new Builder();
    }

    private BreakingNewsLiveEntity(Builder builder) throws DomainEntityException {
        super(builder);
    }

    public static final class Builder extends BreakingNewsEntity.Builder<BreakingNewsLiveEntity> {

        public Builder() {
            mTitleTextColor = "#000000";
            mAlertTextColor = "#292929";
            mBackgroundColor = "#F7F7F7";
        }

        @Override
        public BreakingNewsLiveEntity build() throws DomainEntityException {
            return new BreakingNewsLiveEntity(this);
        }
    }
}
