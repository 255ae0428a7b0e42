/*
 * A view model with no behaviour of its own, which dependency injection builds through the
 * annotated constructor.
 */
package ca.zenvazo.news.view.main.more;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;

import javax.inject.Inject;

public class MoreViewModel extends BaseViewModel {

    /**
     * All five dependencies go unchanged to BaseViewModel. MoreViewModel_Factory reaches this
     * package-private constructor because it is in the same package.
     */
    @Inject
    MoreViewModel(@NonNull SchedulerProvider schedulerProvider,
                  @NonNull MessageProvider messageProvider,
                  @NonNull FlavorPresentationEntityMapper mapper,
                  @NonNull LogUtils log,
                  @NonNull ConnectivityService connectivityService) {
        super(schedulerProvider, messageProvider, mapper, log, connectivityService);
    }
}
