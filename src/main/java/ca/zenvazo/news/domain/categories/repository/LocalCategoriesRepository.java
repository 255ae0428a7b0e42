/*
 * Names a repository type for locally stored categories; it declares no methods.
 */
package ca.zenvazo.news.domain.categories.repository;

public interface LocalCategoriesRepository {
}
