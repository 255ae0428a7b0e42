/*
 * Gives Gson custom adapters for the news content types and leaves every other type to Gson's
 * defaults. ContentDataRoot and its subclasses get a ContentDataRootTypeAdapter that wraps Gson's
 * own adapter for the same type. The ContentDataItem class itself, and no subclass of it, gets a
 * ContentDataItemTypeAdapter.
 */
package ca.zenvazo.news.data.retrofit.converter;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.ContentDataRoot;
import ca.zenvazo.news.data.retrofit.adapters.ContentDataItemTypeAdapter;
import ca.zenvazo.news.data.retrofit.adapters.ContentDataRootTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * TypeAdapterFactory for creating specific {@link TypeAdapter} objects for <code>ContentDataRoot</code>
 * types.
 *
 */
public class DataTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * The root check runs first. Returning null tells Gson to ask the next factory.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {

        if (isContentDataRootInstance(type)) {
            return getContentDataRootTypeAdapter(gson, type);
        }
        if (isContentDataItemInstance(type)) {
            return getContentDataItemTypeAdapter(gson, type);
        }
        return null;
    }

    private boolean isContentDataRootInstance(final TypeToken type) {
        // isAssignableFrom also matches subclasses of ContentDataRoot.
        return ContentDataRoot.class.isAssignableFrom(type.getRawType());
    }

    private boolean isContentDataItemInstance(final TypeToken type) {
        // This is an exact-class match, so subclasses of ContentDataItem keep Gson's default
        // handling.
        return ContentDataItem.class.equals(type.getRawType());
    }

    @SuppressWarnings("unchecked")
    private TypeAdapter getContentDataRootTypeAdapter(final Gson gson, final TypeToken type) {

        // getDelegateAdapter skips this factory, so the wrapped adapter is Gson's normal one.
        // Requesting the type directly would return this wrapper again.
        return new ContentDataRootTypeAdapter(
                gson,
                gson.getDelegateAdapter(this, type)
        );
    }

    @SuppressWarnings("unchecked")
    private TypeAdapter getContentDataItemTypeAdapter(final Gson gson, final TypeToken type) {

        // The token is not needed, because the item adapter only works on ContentDataItem.
        return new ContentDataItemTypeAdapter(gson);
    }
}
