/*
 * Provides the shared base for dialogs that show a title bar, a search field and a result list,
 * leaving the title and the view model to subclasses. onCreateView inflates the layout, and
 * onViewCreated then subscribes to the view model's LiveData streams with the view lifecycle
 * owner, so every observer stops when the view is destroyed. The query, empty-results and
 * searching state flow from the view model into the search field, the empty-results view and
 * mIsSearching. A save-completion event dismisses the dialog, and warnings and fatal errors are
 * handed to showWarningMessage and showFatalErrorMessage.
 */
package ca.zenvazo.news.view.main.search;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ca.zenvazo.news.R;
import ca.zenvazo.news.databinding.FragmentSearchDialogBinding;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.util.ui.SearchEditText;
import ca.zenvazo.news.util.ui.ToolbarUtil;
import ca.zenvazo.news.view.base.BaseDialogFragment;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;

import com.google.android.material.appbar.AppBarLayout;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Base class for dialogs with a headline, search and list
 */
public abstract class SearchDialogFragment
        extends BaseDialogFragment<SearchDialogViewModel> {

    /**
     * Search query delay of 300 ms, which the range annotation keeps at 1 or more.
     */
    @IntRange(from = 1)
    protected static final long SEARCH_QUERY_DELAY_MS = 300;

    @BindView(R.id.txt_empty_search_results)
    protected View mViewEmptySearchResults;

    @BindView(R.id.rv)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.searchview)
    protected SearchEditText mSearchView;

    @BindView(R.id.appBar)
    protected AppBarLayout mAppBar;

    /**
     * View binding for the inflated layout. It is set in onCreateView and nulled in onDestroyView,
     * so it is only valid between those two calls.
     */
    protected FragmentSearchDialogBinding binding;

    /**
     * Mirrors the view model's isSearching value, with null read as false. It starts as false
     * until the first emission, and being atomic it can be read from any thread.
     */
    @NonNull
    protected final AtomicBoolean mIsSearching = new AtomicBoolean(false);

    public abstract String getTitle();

    @Override
    protected void updateToolbar() {
        // The base toolbar setup runs first, and the builder below then applies this dialog's
        // settings on top of it.
        super.updateToolbar();
        // Shows a close icon on tablets and a back arrow otherwise. Both icons are wired to
        // onNavigateBack.
        ToolbarUtil.newBuilder()
                .withBackButtonAction(this::onNavigateBack)
                .withDisplayShowTitleEnabled(true)
                .withDisplayShowHomeEnabled(true)
                .withDisplayHomeAsUpEnabled(true)
                .withHomeAsUpIndicator(getResources().getDrawable(mDeviceInfoProvider.isTablet() ?
                                                                  R.drawable.ic_menu_close :
                                                                  R.drawable.ic_menu_back))
                .withTitle(getTitle())
                .build(this, mAppBar);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        if (window != null) {
            // Asks for the soft keyboard to be shown whenever the dialog window gets input focus,
            // so the user can type a query at once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned root view itself.
        binding = FragmentSearchDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // instance lives on.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null value counts as false, so the empty-results view is hidden.
        getViewModel().isEmptySearchResults()
                .observe(getViewLifecycleOwner(),
                        b -> mViewEmptySearchResults.setVisibility(
                                (b != null && b) ? View.VISIBLE : View.GONE));

        // A null query is shown as an empty string.
        getViewModel().getSearchQuery()
                .observe(getViewLifecycleOwner(),
                        s -> mSearchView.setQuery(ValueHelper.nullToEmpty(s)));

        getViewModel().isSearching()
                .observe(getViewLifecycleOwner(),
                        b -> mIsSearching.set(ValueHelper.nullToDefault(b, false)));

        // The event's value is ignored: any emission closes the dialog.
        getViewModel().observeSelectedSaveCompletion()
                .observe(getViewLifecycleOwner(),
                        saveCompletion -> dismiss());

        getViewModel().fetchWarning()
                .observe(getViewLifecycleOwner(),
                        this::showWarningMessage);

        getViewModel().fetchFatalError()
                .observe(getViewLifecycleOwner(),
                        this::showFatalErrorMessage);
    }

    /**
     * Adds vertical space only above the first item, and every other side and item gets a zero
     * offset. For example, with verticalPx 16, position 0 gets a top offset of 16 and position 1
     * gets 0.
     */
    public static class ItemLayoutDecoration
            extends BaseRecyclerItemDecoration {

        public ItemLayoutDecoration(@IntRange(from = 0) int verticalPx) {
            // The horizontal offset is fixed at 0, so only the vertical value comes from the
            // caller.
            super(0, verticalPx);
        }

        @Override
        public Rect getOffsetRect(int position,
                int recyclerViewHeight,
                int firstVisibleItemPosition,
                @NonNull BaseRecyclerViewHolderModel holder) {
            final Rect rect = new Rect();
            rect.left = 0;
            rect.right = 0;
            rect.top = (position == 0)
                       ? getVerticalPx()
                       : 0;
            rect.bottom = 0;
            return rect;
        }
    }

    @NotNull
    @Override
    public abstract SearchDialogViewModel getViewModel();
}
