/*
 * Turns parsed breaking-news elements into domain entities, keeping only active entries whose type
 * is one of four known values. Each kept element becomes an entity of the matching class with its
 * title, content id and link copied over. If one entity fails to build, that entry is logged and
 * skipped. A NullPointerException or IllegalStateException anywhere in the pass aborts the whole
 * list, which is then reported as one DomainEntityException.
 */
package ca.zenvazo.news.data.mapper.content;

import ca.zenvazo.news.data.breakingnews.model.BreakingNewsDataBreakingNewsElement;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsArticleEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsLiveEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsPlaylistEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsVideoEntity;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.util.ArrayList;
import java.util.List;

public class BreakingNewsContentMapper {

    /**
     * Tag that goes with every log entry, taken from the simple class name.
     */
    protected final String TAG = BreakingNewsContentMapper.class.getSimpleName();

    protected final LogUtils log;

    /**
     * The logger reports both skipped entries and whole-list failures.
     */
    public BreakingNewsContentMapper(LogUtils log) {
        this.log = log;
    }

    /**
     * Builds a new list in input order. For example, the input [video active, article inactive,
     * live active] gives [BreakingNewsVideoEntity, BreakingNewsLiveEntity].
     */
    public List<BreakingNewsEntity> mapFromBreakingNews(List<BreakingNewsDataBreakingNewsElement> breakingNewsDataBreakingNewsElements) throws DomainEntityException {
        try {
            // Any NullPointerException or IllegalStateException raised in this outer block,
            // including during this step, is rethrown below as DomainEntityException.
            List<BreakingNewsDataBreakingNewsElement> elements = ValueHelper.requireNonNull(breakingNewsDataBreakingNewsElements);
            List<BreakingNewsEntity> breakingNewsEntities = new ArrayList<>();
            for (BreakingNewsDataBreakingNewsElement breakingNewsDataBreakingNewsElement : elements) {
                try {

                    // A null element throws NullPointerException here and fails the whole list;
                    // inactive entries are left out without any log.
                    if (breakingNewsDataBreakingNewsElement.isActive) {

                        // Switching on a null type throws NullPointerException, which the inner
                        // catch does not handle, so the whole mapping fails. An unmatched type
                        // such as "audio" matches no case and adds nothing.
                        switch (breakingNewsDataBreakingNewsElement.type) {
                            // Every case copies the same three fields; only the entity class that
                            // is built differs.
                            case "video":
                                breakingNewsEntities.add(BreakingNewsVideoEntity.newBuilder()
                                        .withTitle(breakingNewsDataBreakingNewsElement.title)
                                        .withContentId(breakingNewsDataBreakingNewsElement.contentId)
                                        .withLink(breakingNewsDataBreakingNewsElement.link)
                                        .build());
                                break;
                            case "article":
                                breakingNewsEntities.add(BreakingNewsArticleEntity.newBuilder()
                                        .withTitle(breakingNewsDataBreakingNewsElement.title)
                                        .withContentId(breakingNewsDataBreakingNewsElement.contentId)
                                        .withLink(breakingNewsDataBreakingNewsElement.link)
                                        .build());
                                break;
                            case "live":
                                breakingNewsEntities.add(BreakingNewsLiveEntity.newBuilder()
                                        .withTitle(breakingNewsDataBreakingNewsElement.title)
                                        .withContentId(breakingNewsDataBreakingNewsElement.contentId)
                                        .withLink(breakingNewsDataBreakingNewsElement.link)
                                        .build());
                                break;
                            case "playlist":
                                breakingNewsEntities.add(BreakingNewsPlaylistEntity.newBuilder()
                                        .withTitle(breakingNewsDataBreakingNewsElement.title)
                                        .withContentId(breakingNewsDataBreakingNewsElement.contentId)
                                        .withLink(breakingNewsDataBreakingNewsElement.link)
                                        .build());
                                break;
                        }
                    }
                } catch (DomainEntityException e) {
                    // A builder that rejects its fields costs only this entry, and the loop goes
                    // on with the next element.
                    log.e(TAG, "from: " + e.getMessage(), e);
                }
            }
            // The result can be empty, for example when every element is inactive or has an
            // unknown type.
            return breakingNewsEntities;
        } catch (NullPointerException | IllegalStateException e) {
            // The error is logged before wrapping, so callers only have to handle the checked
            // DomainEntityException.
            log.e(TAG, "from: " + e.getMessage(), e);
            throw new DomainEntityException(e);
        }
    }

}
