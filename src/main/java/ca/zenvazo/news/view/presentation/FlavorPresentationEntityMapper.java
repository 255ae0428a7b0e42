package ca.zenvazo.news.view.presentation;

import android.app.Application;

import androidx.annotation.NonNull;

import ca.zenvazo.news.view.presentation.model.mapper.CommonPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.model.mapper.ModelConverter;

/**
 * Presentation entity mapper that relies on the common mapping behaviour.
 */
public class FlavorPresentationEntityMapper extends CommonPresentationEntityMapper {
    /**
     * Constructor
     *
     * @param application    The current application instance
     * @param modelConverter The converter used to map models
     */
    public FlavorPresentationEntityMapper(@NonNull Application application, @NonNull ModelConverter modelConverter) {
        // Adds no behaviour of its own, so every mapping comes from CommonPresentationEntityMapper
        // and any change there applies here unchanged.
        super(application, modelConverter);
    }
}
