/*
 * Holds no state and exposes no operations beyond a constructor taking a content repository and a
 * logger.
 */
package ca.zenvazo.news.domain.content.usecase.news;

import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.util.LogUtils;

public class GetNewsDetailUseCase {

    public GetNewsDetailUseCase(final ContentRepository repository, final LogUtils utils) {

    }
}
