/*
 * Converts a category feed response into domain category entities, stamping each one with the
 * category type the caller supplies. The public method pulls out the item list and hands it to a
 * private loop that builds one entity per item. Null-access and argument failures from either step
 * are turned into DomainEntityException.
 */
package ca.zenvazo.news.data.mapper.categories;

import ca.zenvazo.news.data.newsmaster.categories.model.CategoriesDataItem;
import ca.zenvazo.news.data.newsmaster.categories.model.CategoriesDataRoot;
import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity;
import ca.zenvazo.news.domain.exception.DomainEntityException;

import java.util.ArrayList;
import java.util.List;

import static ca.zenvazo.news.domain.util.ValueHelper.requireValue;

public class CategoriesMapper {

    public List<CategoryEntity> from(CategoriesDataRoot root, CategoryTypeEntity type)
            throws DomainEntityException {
        try {
            // Reading root.ResponseData.Items throws NullPointerException if root or ResponseData
            // is null, and the catch below turns that into DomainEntityException.
            List<CategoriesDataItem> in = requireValue(root.ResponseData.Items,
                    "Items cannot be null ore empty");
            return from(in, type);
        } catch (NullPointerException | IllegalArgumentException ex) {
            throw new DomainEntityException(ex);
        }
    }

    private List<CategoryEntity> from(List<CategoriesDataItem> in, CategoryTypeEntity type)
            throws DomainEntityException {
        List<CategoryEntity> categories = new ArrayList<>();
        // The output keeps input order. An item whose FriendlyName is null throws
        // NullPointerException here, the public overload wraps it, and one bad item fails the
        // whole list.
        for (CategoriesDataItem item : in) {
            CategoryEntity.Builder builder = CategoryEntity.newBuilder();
            builder.withCategoryType(type);
            builder.withTitle(item.Title);
            builder.withIsWebView(item.isWebView);
            builder.withIsDefault(item.isDefault);
            builder.withInMyFeed(item.inMyFeed);
            builder.withInNews(item.inNews);
            builder.withURL(item.FriendlyName.URL);
            categories.add(builder.build());
        }
        return categories;
    }
}
