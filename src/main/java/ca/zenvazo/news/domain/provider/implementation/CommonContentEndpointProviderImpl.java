/*
 * Serves endpoint strings from a map filled once in the constructor, with one entry for each of
 * the five content types passed in. Lookups return a Single that either emits the stored string or
 * fails for a type with no entry.
 */
package ca.zenvazo.news.domain.provider.implementation;

import ca.zenvazo.news.domain.content.model.type.ContentEndpointTypeEntity;
import ca.zenvazo.news.domain.provider.ContentEndpointProvider;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public class CommonContentEndpointProviderImpl implements ContentEndpointProvider {
    /**
     * Protected, so subclasses can read, add or replace entries after the base constructor has
     * filled the five defaults.
     */
    protected final Map<ContentEndpointTypeEntity, String> mEndpointMap = new HashMap<>();

    public CommonContentEndpointProviderImpl(String snapshotEndpoint, String newsYndpoint, String videoEndpoint, String showsEndpoint, String showEpisodesEndpoint) {
        mEndpointMap.put(ContentEndpointTypeEntity.SNAPSHOT, snapshotEndpoint);
        mEndpointMap.put(ContentEndpointTypeEntity.NEWS, newsYndpoint);
        mEndpointMap.put(ContentEndpointTypeEntity.VIDEOS, videoEndpoint);
        mEndpointMap.put(ContentEndpointTypeEntity.SHOWS, showsEndpoint);
        mEndpointMap.put(ContentEndpointTypeEntity.SHOW_EPISODES, showEpisodesEndpoint);
    }

    @Override
    public Single<String> getEndpoint(ContentEndpointTypeEntity type) {
        // An unmapped type, including null, does not throw; it is reported through the returned
        // Single's error path, so callers must handle it there.
        if (mEndpointMap.containsKey(type)) {
            return Single.just(mEndpointMap.get(type));
        }

        return Single.error(
                new IllegalArgumentException("Unknown type requested.  Type = [" + type + "]")
        );
    }
}
