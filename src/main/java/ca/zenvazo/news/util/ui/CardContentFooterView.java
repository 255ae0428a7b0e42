/*
 * A card footer that shows a view count, elapsed time and section name, separated by two dividers.
 * Each setter updates its own view and visibility, then recomputes the dividers so a divider shows
 * only between visible items. Initial values come from the CardContentFooterView XML attributes.
 * The layout must be inflated and bound before any setter runs.
 */
package ca.zenvazo.news.util.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.text.NumberFormat;
import java.util.Locale;

public class CardContentFooterView extends FrameLayout {

    @BindView(R.id.v_view_count)
    View mViewViewCount;
    @BindView(R.id.v_metadata_divider1)
    View mViewDivider1;
    @BindView(R.id.v_metadata_divider2)
    View mViewDivider2;
    @BindView(R.id.txt_view_count)
    TextView mTextViewViewCount;
    @BindView(R.id.txt_elapsed_time)
    TextView mTextViewElapsedTime;
    @BindView(R.id.txt_section_name)
    TextView mTextViewSectionName;

    public CardContentFooterView(Context context) {
        this(context, null);
    }

    public CardContentFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardContentFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating and binding must happen before attributes are read, because the setters below
        // use the bound views.
        inflate(getContext(), R.layout.layout_card_content_footer,this);

        ButterKnife.bind(this);

        Resources.Theme theme = context.getTheme();

        TypedArray typedArray = theme.obtainStyledAttributes(attrs,R.styleable.CardContentFooterView,0,0);

        try{
            // Styleable indices are 2 for view count (default 0), 0 for elapsed time and 1 for
            // section name. Missing strings come back null and are handled by the setters.
            int viewCount = typedArray.getInteger(2, 0);
            String elapsedTime = typedArray.getString(0);
            String sectionName = typedArray.getString(1);
            setViewCount(viewCount);
            setElapsedTime(elapsedTime);
            setSectionName(sectionName);
        }
        finally {
            typedArray.recycle();
        }
    }

    public void setViewCount(@IntRange(from = 0L) int viewCount){
        // A count of zero or less hides the view-count block. The text uses the default locale's
        // number grouping, so 12345 becomes 12,345 in an English locale.
        int verifiedViewCount = Math.max(0,viewCount);

        mViewViewCount.setVisibility(verifiedViewCount <= 0 ? GONE : VISIBLE);
        mTextViewViewCount.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(viewCount));

        updateUi();
    }

    public void setElapsedTime(@Nullable String elapsedTime){
        String verifiedElapsedTime = ValueHelper.nullToEmpty(elapsedTime);

        mTextViewElapsedTime.setText(verifiedElapsedTime);
        // Null or empty text hides the field, since null was turned into an empty string above.
        mTextViewElapsedTime.setVisibility(verifiedElapsedTime.isEmpty() ? GONE : VISIBLE);

        updateUi();
    }

    public void setSectionName(@Nullable String sectionName){
        String verifiedSectionName = ValueHelper.nullToEmpty(sectionName);

        mTextViewSectionName.setText(verifiedSectionName);
        mTextViewSectionName.setVisibility(verifiedSectionName.isEmpty() ? GONE : VISIBLE);

        updateUi();
    }

    private void updateUi(){
        // Divider 1 follows the view count. It shows only when the count is visible and at least
        // one of elapsed time or section name is visible.
        mViewDivider1.setVisibility(mViewViewCount.getVisibility() == VISIBLE &&
                (mTextViewElapsedTime.getVisibility() == VISIBLE || mTextViewSectionName.getVisibility() == VISIBLE) ?
                VISIBLE :
                GONE);

        // Divider 2 shows only when both section name and elapsed time are visible. With all three
        // items visible both dividers show; with only count and section visible, just divider 1
        // shows.
        mViewDivider2.setVisibility(mTextViewSectionName.getVisibility() == VISIBLE &&
                mTextViewElapsedTime.getVisibility() == VISIBLE ?
                VISIBLE :
                GONE);
    }
}
