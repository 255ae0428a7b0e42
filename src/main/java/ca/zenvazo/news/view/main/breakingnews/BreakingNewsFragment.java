/*
 * Shows one breaking-news alert banner built from a presentation entity and a self-dismiss
 * interval that newInstance packs into the arguments bundle. onViewCreated reads those arguments,
 * fills in the banner text and colours, and picks a navigation Completable that matches the
 * entity's subtype: article, video, live or playlist. Taps on the banner hand that Completable to
 * mViewModel.onContentClicked, and taps on the close icon hand it an already complete one, so both
 * go through the same view model call. When the view model's dismiss LiveData emits, the fragment
 * first tells its parent BreakingNewsHostFragment to reset its timers and then dismisses itself;
 * the host can also restart the countdown through resetSelfDismiss.
 */
package ca.zenvazo.news.view.main.breakingnews;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.presentation.model.breakingnews.BreakingNewsArticlePresentationEntity;
import ca.zenvazo.news.view.presentation.model.breakingnews.BreakingNewsLivePresentationEntity;
import ca.zenvazo.news.view.presentation.model.breakingnews.BreakingNewsPlaylistPresentationEntity;
import ca.zenvazo.news.view.presentation.model.breakingnews.BreakingNewsPresentationEntity;
import ca.zenvazo.news.view.presentation.model.breakingnews.BreakingNewsVideoPresentationEntity;

import com.evtara.media.news.sdk.repository.StorageRepository;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Needs mViewModel and mPlaybackRequestProvider injected before onViewCreated runs; that method
 * also uses mNavigationService, mSchedulerProvider and mBrandConfigUtil, which are inherited and
 * filled by the same injector.
 */
public class BreakingNewsFragment extends FlavorBaseFragment<BreakingNewsViewModel> {
    /**
     * Keys to be used in creating arguments bundle.
     */
    @NonNull
    protected static final String BUNDLE_BREAKING_NEWS_PRESENTATION_ENTITY = "breakingNewsPresentationEntity";
    /**
     * Holds the interval as a long; it is read back with Bundle.getLong, which yields 0 when the
     * key is absent.
     */
    @NonNull
    protected static final String BUNDLE_ALERT_SELF_DISMISS_INTERVAL = "alertSelfDismissInterval";

    /**
     * These three views are filled by the view binding after inflation and set back to null on
     * unbind, so they may only be touched while the view exists.
     */
    @BindView(R.id.cl_breaking_news)
    ConstraintLayout mConstraintLayoutBreakingNews;
    @BindView(R.id.img_breaking_news_close)
    ImageView mImageViewBreakingNewsClose;
    @BindView(R.id.txt_breaking_news_alert_text)
    TextView mTextViewBreakingNewsAlertText;

    @Inject
    BreakingNewsViewModel mViewModel;

    @Inject
    PlaybackRequestProvider mPlaybackRequestProvider;


    /**
     * The entity travels as a Serializable so that it survives fragment recreation. The host
     * passes an interval of (list size - index) * 15, so the first of two alerts gets 30 and the
     * second gets 15.
     */
    public static BreakingNewsFragment newInstance(@NonNull BreakingNewsPresentationEntity breakingNewsPresentationEntity,
                                                   @IntRange(from = 0) long mAlertSelfDismissInterval) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_BREAKING_NEWS_PRESENTATION_ENTITY, breakingNewsPresentationEntity);
        bundle.putLong(BUNDLE_ALERT_SELF_DISMISS_INTERVAL, mAlertSelfDismissInterval);

        final BreakingNewsFragment fragment = new BreakingNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing, so showing the banner leaves the toolbar as it is.
     */
    @Override
    protected void updateToolbar() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Obtain the layoutId to be used by the view
        int layoutId = R.layout.fragment_breaking_news;
        // Inflate the view for the fragment based on layout XML
        return inflater.inflate(layoutId, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = getArguments();

        // Without arguments the banner gets no text, no click handling and no self-dismiss timer,
        // but the dismiss and warning observers below are still registered.
        if(args != null) {
            final long mAlertSelfDismissInterval = args.getLong(BUNDLE_ALERT_SELF_DISMISS_INTERVAL);

            final BreakingNewsPresentationEntity breakingNewsPresentationEntity = (BreakingNewsPresentationEntity) args.getSerializable(BUNDLE_BREAKING_NEWS_PRESENTATION_ENTITY);
            // With a header "Breaking" and a title "Storm warning", the text becomes "Breaking:
            // Storm warning".
            mTextViewBreakingNewsAlertText.setText(String.format("%s: %s",breakingNewsPresentationEntity.getHeader(),breakingNewsPresentationEntity.getTitle()));
            mTextViewBreakingNewsAlertText.setTextColor(getResources().getColor(R.color.colorWhite));
            // Live alerts get a different background colour from other alerts, while the text and
            // close icon stay white in both cases.
            mConstraintLayoutBreakingNews.setBackgroundColor(getResources().
                    getColor(breakingNewsPresentationEntity.isLive() ? R.color.liveBreakingNewsBackground : R.color.breakingNewsBackground));
            mImageViewBreakingNewsClose.setColorFilter(getResources().getColor(R.color.colorWhite));

            // Assigned exactly once in every branch below, which keeps it effectively final so the
            // click lambda can capture it. Each branch falls back to Completable.complete() when
            // its id is empty, so a tap is still reported but leads nowhere.
            Completable navigationCompletable;

            if (breakingNewsPresentationEntity instanceof BreakingNewsArticlePresentationEntity) {

                // The AMP URL is passed both as the first and as the fourth argument, the title is
                // passed twice, and the second argument is an empty string.
                final BreakingNewsArticlePresentationEntity breakingNewsArticlePresentationEntity = (BreakingNewsArticlePresentationEntity) breakingNewsPresentationEntity;
                // Skip navigation when the amp URL is empty
                navigationCompletable = TextUtils.isEmpty(breakingNewsArticlePresentationEntity.getAmpUrl()) ? Completable.complete() : mNavigationService.navigateToArticle(breakingNewsArticlePresentationEntity.getAmpUrl(),
                        "", breakingNewsArticlePresentationEntity.getCanonicalUrl(),
                        breakingNewsArticlePresentationEntity.getAmpUrl(),
                        breakingNewsPresentationEntity.getTitle(),
                        breakingNewsPresentationEntity.getTitle(),
                        breakingNewsPresentationEntity.getContentId());

            } else if (breakingNewsPresentationEntity instanceof BreakingNewsVideoPresentationEntity) {

                // A video first needs a playback request, built with the flag string "false", and
                // the resulting Single-like source is flat-mapped into the video navigation.
                final BreakingNewsVideoPresentationEntity breakingNewsVideoPresentationEntity = (BreakingNewsVideoPresentationEntity) breakingNewsPresentationEntity;
                // Skip navigation when the videoId is empty
                navigationCompletable = TextUtils.isEmpty(breakingNewsVideoPresentationEntity.getVideoId()) ?
                        Completable.complete() :
                        mPlaybackRequestProvider.getPlaybackRequest(breakingNewsVideoPresentationEntity.getVideoId(),
                                breakingNewsPresentationEntity.getTitle(),
                                String.valueOf(Boolean.FALSE))
                                .flatMapCompletable(mNavigationService::navigateToVideo);
            } else if (breakingNewsPresentationEntity instanceof BreakingNewsLivePresentationEntity) {
                // Same flow as the video branch, but the flag string is "true", which is the only
                // difference between a live request and a video request here.
                final BreakingNewsLivePresentationEntity breakingNewsLivePresentationEntity = (BreakingNewsLivePresentationEntity) breakingNewsPresentationEntity;
                // Skip navigation when the liveId is empty
                navigationCompletable = TextUtils.isEmpty(breakingNewsLivePresentationEntity.getLiveId()) ?
                        Completable.complete() :
                        mPlaybackRequestProvider.getPlaybackRequest(breakingNewsLivePresentationEntity.getLiveId(),
                                breakingNewsPresentationEntity.getTitle(),
                                String.valueOf(Boolean.TRUE))
                                .flatMapCompletable(mNavigationService::navigateToVideo);
            } else if (breakingNewsPresentationEntity instanceof BreakingNewsPlaylistPresentationEntity) {
                // A playlist goes straight to the gallery screen with its id and the alert title,
                // with no playback request.
                final BreakingNewsPlaylistPresentationEntity breakingNewsPlaylistPresentationEntity =
                        (BreakingNewsPlaylistPresentationEntity) breakingNewsPresentationEntity;
                // Skip navigation when the playlistId is empty
                navigationCompletable = TextUtils.isEmpty(breakingNewsPlaylistPresentationEntity.getPlaylistId()) ?
                        Completable.complete() :
                        mNavigationService.navigateToGallery(breakingNewsPlaylistPresentationEntity.getPlaylistId(),
                                breakingNewsPresentationEntity.getTitle());
            } else {
                // If this is an unknown type, do not navigate to anywhere
                navigationCompletable = Completable.complete();
            }

            // throttleFirst lets one tap through and then ignores further taps for 1000 ms.
            // onErrorResumeNext ends the stream quietly on error instead of crashing. The
            // subscription is held by the inherited composite disposable.
            getCompositeDisposable().add(RxView.clicks(mImageViewBreakingNewsClose)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(mSchedulerProvider.ui())
                    .observeOn(mSchedulerProvider.ui())
                    .onErrorResumeNext(Observable.empty())
                    .subscribe(click -> mViewModel.onContentClicked(breakingNewsPresentationEntity.getContentId(), Completable.complete() )));

            // Same throttling and error handling as the close icon, but this path passes the
            // subtype's navigation Completable, so only the banner itself navigates.
            getCompositeDisposable().add(RxView.clicks(mConstraintLayoutBreakingNews).
                    throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(mSchedulerProvider.ui())
                    .observeOn(mSchedulerProvider.ui())
                    .onErrorResumeNext(Observable.empty())
                    .subscribe(click -> mViewModel.onContentClicked(breakingNewsPresentationEntity.getContentId(),navigationCompletable)));

            // Taken from the application's service locator rather than from injection.
            final StorageRepository repository =
                    NewsApp.getInstance().getServiceLocator().getStorageUseCase();

            // In debug builds with breaking news mocks enabled, self dismissal is disabled
            if(!mBrandConfigUtil.isDebug() ||
                    (!repository.showBreakingNewsMock() &&
                            !repository.showLiveBreakingNewsMock()))
                mViewModel.setSelfDismissBreakingNews(mAlertSelfDismissInterval);
        }

        /* Add an observer to handle dismissal of the alert */
        mViewModel.getDismissLiveData().observe(getViewLifecycleOwner(), dismissed -> {
            // A null value is ignored, and any other value, true or false, dismisses the alert.
            if(dismissed != null) {
                // Notify the host so it can reset the self dismissal timers
                if(getParentFragment() instanceof BreakingNewsHostFragment)
                    ((BreakingNewsHostFragment)getParentFragment()).resetSelfDismissInterval();
                // Runs after the parent has been notified, so the host resets its timers while
                // this child is still attached.
                dismiss();
            }
        });

        /* Add an observer to handle displaying of warning messages */
        mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);
    }

    /**
     * Called by the host for an alert that is already shown, to restart its countdown with a new
     * interval.
     */
    protected final void resetSelfDismiss(long selfDismiss) {
        mViewModel.setSelfDismissBreakingNews(selfDismiss);
    }
    /**
     * Gives the base class the same injected view model that this fragment uses.
     */
    @NotNull
    @Override
    protected BreakingNewsViewModel getViewModel() {
        return mViewModel;
    }
}
