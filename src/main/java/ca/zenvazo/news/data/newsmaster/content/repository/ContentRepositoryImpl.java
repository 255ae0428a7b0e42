/*
 * Concrete content repository with no members of its own; its constructor forwards every argument
 * unchanged, so all behavior comes from CommonContentRepositoryImpl.
 */
package ca.zenvazo.news.data.newsmaster.content.repository;

import ca.zenvazo.news.data.mapper.content.ContentMapper;
import ca.zenvazo.news.domain.provider.ContentEndpointProvider;
import ca.zenvazo.news.domain.util.LogUtils;

public class ContentRepositoryImpl extends CommonContentRepositoryImpl {
    public ContentRepositoryImpl(String baseUrl, ContentEndpointProvider contentEndpointProvider, boolean isDebug, LogUtils logUtils, ContentMapper mapper) {
        super(baseUrl, contentEndpointProvider, isDebug, logUtils, mapper);
    }
}
