/*
 * A breaking-news variant whose builder presets white title and alert text on a red background.
 * Before construction, its builder cuts the link down to its first two dot-separated segments.
 */
package ca.zenvazo.news.domain.breakingnews.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.util.regex.PatternSyntaxException;

public class BreakingNewsArticleEntity extends BreakingNewsEntity {

    public static Builder newBuilder() {
        return new Builder();
    }

    private BreakingNewsArticleEntity(Builder builder) throws DomainEntityException {
        super(builder);
    }

    public static final class Builder extends BreakingNewsEntity.Builder<BreakingNewsArticleEntity> {

        public Builder() {
            mTitleTextColor = "#FFFFFF";
            mAlertTextColor = "#FFFFFF";
            mBackgroundColor = "#BA2020";
        }

        @Override
        public BreakingNewsArticleEntity build() throws DomainEntityException {
            try {
                String link = ValueHelper.nullToEmpty(mLink);
                // Keeps only the first two segments: "a.b.c" becomes "a.b". A link with fewer than
                // two segments keeps its value, for example "a" or "a."; split drops trailing
                // empty strings, so "a." gives one segment.
                String[] dotSeparated = link.split("\\.");

                if (dotSeparated.length >= 2) {
                    mLink = dotSeparated[0] + "." + dotSeparated[1];
                }
            } catch (PatternSyntaxException e) {
                mLink = "";
            }

            return new BreakingNewsArticleEntity(this);
        }
    }
}
