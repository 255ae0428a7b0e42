/*
 * Shows one FAQ, picked by its title, as a vertical list of question-and-answer cards; tapping a
 * question toggles its answer and collapses every other answer. newInstance stores the title in
 * the arguments, getFragmentArguments reads it back into a map, and onViewCreated hands that map
 * to the view model, whose LiveData feeds the questions into the adapter. The adapter wraps each
 * incoming item in a row model carrying one collapse callback shared by the whole list.
 * previousExpandedPosition is written while rows are bound and read in the click handler, so both
 * must run on the same adapter.
 */
package ca.zenvazo.news.view.main.more.faq;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.presentation.model.faq.FaqItemPresentationEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class FaqFragment extends FlavorBaseFragment<FaqViewModel> {
    /**
     * Bundle key for the FAQ title. The view model reads the same key from the map that
     * getFragmentArguments builds.
     */
    static final String ARG_FAQ = "faqTitle";

    @BindView(R.id.rv_faq) RecyclerView mRecyclerViewFaq;

    @Inject
    FaqViewModel mViewModel;

    /**
     * Adapter position of the last row bound in the expanded state, or -1 until one is. The click
     * handler refreshes this row so that a row collapsed only in the model is redrawn.
     */
    private int previousExpandedPosition = -1;

    @NonNull
    public static Fragment newInstance(@NonNull String faq) {
        Fragment fragment = new FaqFragment();

        // The title travels in the arguments bundle, which the platform keeps when it recreates
        // the fragment.
        Bundle bundle = new Bundle();
        bundle.putString(ARG_FAQ, faq);
        fragment.setArguments(bundle);

        return fragment;
    }

    @NonNull
    @Override
    public Map<String, Serializable> getFragmentArguments() {
        Map<String, Serializable> map = new ArrayMap<>();
        // If ValueHelper.requireValue throws IllegalArgumentException (its message speaks of a
        // null or empty title), the exception is swallowed and an empty map is returned. The view
        // model then falls back to the empty title "".
        try {
            map.put(ARG_FAQ, ValueHelper.requireValue(requireArguments().getString(ARG_FAQ), "Faq parameter cannot be null or empty"));
        } catch (IllegalArgumentException ignore) {
        }
        return map;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faq, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ItemsAdapter adapter = new ItemsAdapter();

        mRecyclerViewFaq.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerViewFaq.setAdapter(adapter);
        // Each card gets the horizontal margin on both sides and the vertical margin below; only
        // the first row also gets it on top (see ItemLayoutDecoration).
        mRecyclerViewFaq.addItemDecoration(new ItemLayoutDecoration(getResources().getDimensionPixelSize(R.dimen.card_horizontal_margin), getResources().getDimensionPixelSize(R.dimen.card_vertical_margin)));

        // A null FAQ is posted at the start of every load and when nothing matched; it leaves the
        // current list in place rather than clearing it.
        mViewModel.fetchFaq(getFragmentArguments()).observe(getViewLifecycleOwner(), faq -> {
            if (faq != null) {
                adapter.set(faq.getQAs());
            }
        });
        mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);
        mViewModel.fetchFatalError().observe(getViewLifecycleOwner(), this::showFatalErrorMessage);
        // loadContent and dismiss are handed to showErrorMessage as its two callbacks, so an error
        // can lead either to a reload or to closing this fragment.
        mViewModel.fetchError().observe(getViewLifecycleOwner(), error -> showErrorMessage(error, mViewModel::loadContent, this::dismiss));
    }

    @NotNull
    @Override
    protected FaqViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void updateToolbar() {
        // Do nothing
    }

    /**
     * Adapter whose rows are ItemViewHolderModel wrappers built by mapFrom. Rows can never be
     * moved.
     */
    class ItemsAdapter extends BaseRecyclerAdapter {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is the layout resource id that ItemViewHolderModel.getViewType
            // returns, so it is inflated directly. Any other id throws RuntimeException.
            switch (viewType) {
                case R.layout.layout_faq_item:
                    return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));

                default:
                    throw new RuntimeException("Unknown view type: viewType = [" + viewType + "]");
            }
        }

        @Override
        public boolean onMoveAllowed(final int sourcePosition, final int targetPosition) {
            return false;
        }

        @Override
        public List mapFrom(@NonNull List remoteList) {
            List list = new ArrayList();

            // Each entity is replaced by the result of its copy(). The collapse callback below
            // iterates over this same list, so it only touches entities of this list.
            List<FaqItemPresentationEntity> entities = (List<FaqItemPresentationEntity>) remoteList.stream().map(faqItemPresentationEntity -> ((FaqItemPresentationEntity) faqItemPresentationEntity).copy())
                                                                                                            .collect(Collectors.toList());
            // One callback shared by every row of this list. Given the entity just toggled, it
            // sets expanded to false on every other entity, comparing by identity. For example,
            // with A, B and C where B is tapped, A and C end collapsed and B keeps whatever the
            // toggle gave it.
            Consumer<FaqItemPresentationEntity> collapseOthersFunction = (FaqItemPresentationEntity expandedEntity) -> {
                // Collapse all other FAQ items
                for (FaqItemPresentationEntity entity : entities) {
                    if (entity != expandedEntity) {
                        entity.setExpanded(false);
                    }
                }
            };

            for (FaqItemPresentationEntity entity : entities) {
                list.add(new ItemViewHolderModel(entity, collapseOthersFunction));
            }

            return list;
        }

        /**
         * Row model pairing one FAQ entity with the list's shared collapse callback. Its key and
         * content both come from that entity.
         */
        class ItemViewHolderModel extends BaseRecyclerViewHolderModel {
            private final FaqItemPresentationEntity presentationEntity;
            private final Consumer collapseOthersFunction;

            ItemViewHolderModel(FaqItemPresentationEntity presentationEntity, Consumer collapseOthersFunction) {
                this.presentationEntity = presentationEntity;
                this.collapseOthersFunction = collapseOthersFunction;
            }

            @Override
            public String getKey() {
                return presentationEntity.getKey();
            }

            Consumer getCollapseOthersFunction() {
                return collapseOthersFunction;
            }

            @Override
            public FaqItemPresentationEntity getContentValue() {
                return presentationEntity;
            }

            @Override
            public int getViewType() {
                return R.layout.layout_faq_item;
            }
        }

        class ItemViewHolder extends BaseRecyclerViewHolder<ItemViewHolderModel> {
            @BindView(R.id.txt_faq_question) TextView mTextViewQuestion;
            @BindView(R.id.txt_faq_answer) TextView mTextViewAnswer;
            @BindView(R.id.chk_expand_collapse) AppCompatCheckBox mCheckBoxExpandCollapse;

            ItemViewHolder(View itemView) {
                // The base holder is given the adapter read back from mRecyclerViewFaq.
                // onViewCreated attaches that adapter before any row can be created.
                super(itemView, ValueHelper.requireNonNull((BaseRecyclerAdapter) mRecyclerViewFaq.getAdapter()));
                // Fills the three @BindView fields through ItemViewHolder's binding class, which
                // throws if a view is missing.
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(ItemViewHolderModel model) {
                super.onBind(model);

                FaqItemPresentationEntity faq = model.getContentValue();

                mTextViewQuestion.setText(faq.getQuestion());
                mTextViewAnswer.setText(faq.getAnswer());

                boolean isExpanded = faq.isExpanded();

                // Show the answer if the item is expanded
                setAnswerVisibility(isExpanded);

                // Only an expanded row records its position. previousExpandedPosition therefore
                // points at the last expanded row bound, which may no longer be on screen.
                if (isExpanded) {
                    previousExpandedPosition = getAdapterPosition();
                }

                // The listener is replaced on every bind, so it always captures the faq and model
                // of the current binding.
                itemView.setOnClickListener(view -> {
                    // Toggle On...Off
                    faq.setExpanded(!faq.isExpanded());
                    // After this call every other entity is collapsed, so at most one stays
                    // expanded.
                    model.getCollapseOthersFunction().accept(faq);

                    // Refresh the previously expanded item, collapsed in the model by collapseOthersFunction
                    notifyItemChanged(previousExpandedPosition);

                    // Expand/Collapse this item
                    notifyItemChanged(getAdapterPosition());
                });
            }

            /**
             * Keeps three things in step from one flag: the row's activated state, the answer's
             * visibility (GONE removes it from the layout) and the checkbox tick.
             */
            void setAnswerVisibility(boolean isExpanded) {
                itemView.setActivated(isExpanded);
                mTextViewAnswer.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                mCheckBoxExpandCollapse.setChecked(isExpanded);
            }

        }
    }

    /**
     * Adds the vertical inset on top for index 0 only, so neighbouring cards are separated by one
     * inset instead of two. For example, with a vertical inset of 16px the first card gets 16 top
     * and 16 bottom, and the second gets 0 top and 16 bottom.
     */
    static class ItemLayoutDecoration extends BaseRecyclerItemDecoration {
        ItemLayoutDecoration(int horizontalPx, int verticalPx) {
            super(horizontalPx, verticalPx);
        }

        @Override
        public Rect getOffsetRect(int index, int parentSize, int parentPadding, BaseRecyclerViewHolderModel adapterObject) {
            Rect rect = new Rect();

            rect.left = getHorizontalPx();
            rect.right = getHorizontalPx();
            rect.top = index == 0 ? getVerticalPx()  : 0;
            rect.bottom = getVerticalPx();

            return rect;
        }
    }

}
