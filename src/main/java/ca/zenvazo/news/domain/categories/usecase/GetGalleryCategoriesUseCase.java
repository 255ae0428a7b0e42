/*
 * The constructor accepts a categories repository and a logger but stores neither, and the class
 * has no other members.
 */
package ca.zenvazo.news.domain.categories.usecase;

import ca.zenvazo.news.domain.categories.repository.CategoriesRepository;
import ca.zenvazo.news.domain.util.LogUtils;

public class GetGalleryCategoriesUseCase {
	public GetGalleryCategoriesUseCase(final CategoriesRepository categoriesRepository, final LogUtils log){

	}
}
