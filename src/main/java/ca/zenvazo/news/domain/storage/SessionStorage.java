/*
 * Reactive contract for storing and reading a selected favorite category per category type, a
 * selected local favorite per URI filter, and content galleries keyed by id. Setters complete as
 * Completables, while readers and update flags are streams.
 */
package ca.zenvazo.news.domain.storage;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity;
import ca.zenvazo.news.domain.content.model.ContentEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import java.util.List;

public interface SessionStorage
{
	Observable<CategoryEntity> getSelectedFavoriteCategory(final CategoryTypeEntity categoryTypeEntity);

	Completable setSelectedFavoriteCategory(final CategoryEntity categoryEntity);

	Observable<Boolean> hasSelectedFavoriteCategoryUpdated(final CategoryTypeEntity categoryTypeEntity);

	Observable<CategoryEntity> getSelectedLocalFavorite(final String uriFilter);

	Completable setSelectedLocalFavorite(final String uriFilter, final CategoryEntity categoryEntity);

	/**
	 * Unlike the other update flag this returns a Subject, so callers can both observe it and push
	 * values into it.
	 */
	Subject<Boolean> hasSelectedLocalNewsFavoriteUpdated(final String uriFilter);

	Completable setGallery(final String id, final List<ContentEntity> items);

	Observable<ContentEntity> getGallery(final String id);

}
