/*
 * Implements the local categories repository contract by passing the base URL, logger and debug
 * flag to the shared repository base, and adds no methods beyond its constructor.
 */
package ca.zenvazo.news.data.newsmaster.categories.repository;

import ca.zenvazo.news.data.mapper.categories.CategoriesMapper;
import ca.zenvazo.news.data.newsmaster.NewsMasterRepository;
import ca.zenvazo.news.domain.categories.repository.LocalCategoriesRepository;
import ca.zenvazo.news.domain.util.LogUtils;

import java.util.LinkedHashMap;

public class LocalCategoriesRepositoryImpl extends NewsMasterRepository
        implements LocalCategoriesRepository {

    public LocalCategoriesRepositoryImpl(
            String baseUrl,
            String endpoint,
            LogUtils logUtils,
            CategoriesMapper mapper,
            boolean isDebug) {
        super(baseUrl, logUtils, isDebug);
        new LinkedHashMap<>();
    }
}
