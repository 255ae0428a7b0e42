/*
 * Declares an asynchronous lookup that turns a content endpoint type into its endpoint string.
 */
package ca.zenvazo.news.domain.provider;

import ca.zenvazo.news.domain.content.model.type.ContentEndpointTypeEntity;

import io.reactivex.Single;

public interface ContentEndpointProvider {
    Single<String> getEndpoint(ContentEndpointTypeEntity type);
}
