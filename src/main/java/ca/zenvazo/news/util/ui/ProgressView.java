/*
 * An indeterminate spinner whose position and tint come from ProgressView attributes. Vertical and
 * horizontal bias default to 0.5, and the colour defaults to the brand colour, applied with SRC_IN
 * to the progress drawable. The view starts hidden at runtime and shown in the layout editor.
 * setVisible switches visibility and alpha together.
 */
package ca.zenvazo.news.util.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;

public class ProgressView extends ConstraintLayout {

    @BindView(R.id.pb_progress)ProgressBar mProgressBar;

    public ProgressView(Context context) {
        this(context,null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.layout_view_progress,this);

        ButterKnife.bind(this);

        Resources.Theme theme = context.getTheme();

        TypedArray typedArray = theme.obtainStyledAttributes(attrs,R.styleable.ProgressView,0,0);

        try {
            LayoutParams params = (LayoutParams) mProgressBar.getLayoutParams();
            // Bias runs from 0 to 1 between the constraints: 0.5 centres the spinner, and a
            // vertical bias of 0.2 places it nearer the top.
            params.verticalBias = typedArray.getFloat(2,0.5f);
            params.horizontalBias = typedArray.getFloat(1,0.5f);
            int colour = typedArray.getColor(0,getResources().getColor(R.color.colorBrand));

            // Setting the params again makes the changed biases take effect.
            mProgressBar.setLayoutParams(params);

            Drawable wrapDrawable = ContextCompat.getDrawable(context, R.drawable.drawable_progress);

            // If the drawable cannot be loaded, the bar keeps its existing indeterminate drawable.
            if (wrapDrawable != null){
                wrapDrawable.setColorFilter(colour, PorterDuff.Mode.SRC_IN);
                mProgressBar.setIndeterminateDrawable(wrapDrawable);
            }


        }
        finally {
            typedArray.recycle();
        }

        setVisible(isInEditMode());
    }

    public void setVisible(boolean isVisible) {
        setVisibility(isVisible ? VISIBLE : GONE);
        setAlpha(isVisible ? 1.0f : 0.0f);
    }
}
