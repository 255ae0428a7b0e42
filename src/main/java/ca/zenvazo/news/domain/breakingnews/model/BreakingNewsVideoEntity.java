/*
 * Video breaking-news variant. Its builder presets the same title, alert and background colours as
 * the live and playlist variants. build() adds nothing beyond the base constructor's validation.
 */
package ca.zenvazo.news.domain.breakingnews.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;

public class BreakingNewsVideoEntity extends BreakingNewsEntity {

    public static Builder newBuilder() {
        return new Builder();
    }

    private BreakingNewsVideoEntity(Builder builder) throws DomainEntityException {
        super(builder);
    }

    public static final class Builder extends BreakingNewsEntity.Builder<BreakingNewsVideoEntity> {

        public Builder() {
            mTitleTextColor = "#000000";
            mAlertTextColor = "#292929";
            mBackgroundColor = "#F7F7F7";
        }

        @Override
        public BreakingNewsVideoEntity build() throws DomainEntityException {
            return new BreakingNewsVideoEntity(this);
        }
    }
}
