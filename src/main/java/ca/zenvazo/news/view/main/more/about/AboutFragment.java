/*
 * Builds the About screen with three content buttons and one accessibility button, all filled from
 * AboutViewModel. In onViewCreated the fragment observes the view model's content list. When the
 * list has exactly three entries, each button shows an entry's key as its label, and a click
 * stream opens that entry's value as HTML in a web view. Any other value blanks the three labels
 * and drops their click subscriptions. The accessibility button's label and URL come from a pair
 * read once from the view model. Warning, fatal and error messages go to inherited display
 * methods, and onResume records a screen view.
 */
package ca.zenvazo.news.view.main.more.about;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import butterknife.BindView;

import ca.zenvazo.news.R;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class AboutFragment extends FlavorBaseFragment<AboutViewModel> implements
        BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener {

    @BindView(R.id.btn_about)
    TextView mButtonAbout;

    @BindView(R.id.btn_termsandconditions)
    TextView mButtonTermsAndConditions;

    @BindView(R.id.btn_privacypolicy)
    TextView mButtonPrivacyPolicy;

    @BindView(R.id.btn_accessibility)
    TextView mButtonAccessibility;

    /**
     * Set by AboutFragment_MembersInjector.injectMViewModel before any lifecycle method here runs;
     * getViewModel returns this same instance.
     */
    @Inject
    AboutViewModel mViewModel;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_about, container, false);
    }

    /**
     * Deliberately empty, so this screen leaves the toolbar as it is.
     */
    @Override
    protected void updateToolbar() {

    }

    @Override
    @NotNull
    protected AboutViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public final void onPageSelected() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeAccessibility();

        // A separate composite nested in the fragment-wide one, so a reload can clear the three
        // content click subscriptions while the accessibility click subscription and the analytics
        // subscription stay alive; disposing the outer composite also disposes this one.
        CompositeDisposable contentDisposables = new CompositeDisposable();
        getCompositeDisposable().add(contentDisposables);
        // Bound to the view lifecycle, so the observer goes away with the view, and a recreated
        // view receives the latest posted value at once.
        mViewModel.fetchContent().observe(getViewLifecycleOwner(), list -> {
            // Only a three-entry list is shown, and indexes 0, 1 and 2 follow the order the view
            // model builds (About, Terms & Conditions, Privacy Policy); the empty list posted when
            // no content is available, or a two-entry list, takes the else branch and blanks all
            // three labels.
            if (list != null && !list.isEmpty() && list.size() == 3){

                mButtonAbout.setText(list.get(0).getKey());
                // throttleFirst lets a tap through and then drops taps for 1000 ms, so taps at 0,
                // 400 and 1200 ms open the page twice (at 0 and 1200), not three times; map ties
                // every tap to the entry from the list this subscription was built with.
                contentDisposables.add(RxView.clicks(mButtonAbout)
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(mSchedulerProvider.ui())
                        .observeOn(mSchedulerProvider.ui())
                        .map(it->list.get(0))
                        .onErrorResumeNext(Observable.empty())
                        .subscribe(this::onItemClicked));

                mButtonTermsAndConditions.setText(list.get(1).getKey());
                contentDisposables.add(RxView.clicks(mButtonTermsAndConditions)
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(mSchedulerProvider.ui())
                        .observeOn(mSchedulerProvider.ui())
                        .map(it->list.get(1))
                        .onErrorResumeNext(Observable.empty())
                        .subscribe(this::onItemClicked));

                mButtonPrivacyPolicy.setText(list.get(2).getKey());
                contentDisposables.add(RxView.clicks(mButtonPrivacyPolicy)
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(mSchedulerProvider.ui())
                        .observeOn(mSchedulerProvider.ui())
                        .map(it->list.get(2))
                        .onErrorResumeNext(Observable.empty())
                        .subscribe(this::onItemClicked));

            }else{
                // The view model posts null whenever a load starts, so every reload passes here
                // first. Clearing drops only the three content button subscriptions held in this
                // composite.
                contentDisposables.clear();

                // Blank labels show that nothing is loaded while a fetch is in progress or after
                // it returned no content.
                mButtonAbout.setText("");
                mButtonTermsAndConditions.setText("");
                mButtonPrivacyPolicy.setText("");
            }
        });

        // Read once, when the view is created; first is the button label and second is the URL,
        // which is passed as both of the first two String arguments when the page opens.
        Pair feedback = mViewModel.accessibility();
        mButtonAccessibility.setText((CharSequence)feedback.first);
        // Added to the outer composite, so clearing content on a reload does not detach this click
        // handler.
        getCompositeDisposable().add(RxView.clicks(mButtonAccessibility)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.ui())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(it->mNavigationService.navigateToSimpleWebViewWithUrl(
                        (String)feedback.second, (String)feedback.second, (String)feedback.first, true, true))
        );

        mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);
        mViewModel.fetchFatalError().observe(getViewLifecycleOwner(), this::showFatalErrorMessage);
        // The error dialog's retry action calls loadContent on the view model, and its other
        // action dismisses the fragment.
        mViewModel.fetchError().observe(getViewLifecycleOwner(), message ->
                showErrorMessage(message, mViewModel::loadContent,this::dismiss));
    }
    /**
     * The entry's value, the English message text, goes in as the HTML and its key, the button
     * label, goes in as the second argument; the three middle strings are passed empty.
     */
    private void onItemClicked(Map.Entry entry){
        mNavigationService.navigateToSimpleWebViewWithHtml((String) entry.getValue(), (String) entry.getKey(), "", "", "", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen records another view; the call runs on
        // the io scheduler and its result is ignored.
        getCompositeDisposable()
                .add(mAnalyticsService.trackScreen(AnalyticsService.Screen::moreAbout)
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe());
    }

    private void initializeAccessibility() {
        setButtonAccessibilityRole(mButtonAbout);
        setButtonAccessibilityRole(mButtonTermsAndConditions);
        setButtonAccessibilityRole(mButtonPrivacyPolicy);
        setButtonAccessibilityRole(mButtonAccessibility);
    }

    /**
     * The role description string is read from resources each time accessibility node info is
     * built, so the fragment must be attached at that moment, or getResources throws.
     */
    private void setButtonAccessibilityRole(View buttonView) {
        ViewCompat.setAccessibilityDelegate(buttonView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setRoleDescription(getResources().getString(R.string.button));
            }
        });
    }

}
