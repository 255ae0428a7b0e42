/*
 * A full-area error panel with a message, a retry button, an optional cancel button and an
 * optional toolbar. XML attributes decide whether the toolbar with a navigation icon shows and
 * whether cancel is offered. Outside the layout editor the view starts hidden. setMessage shows
 * the panel for a non-null message and hides it for null. It also wires retry and cancel to the
 * given actions, ignoring any exception they throw.
 */
package ca.zenvazo.news.util.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.functions.Action;

public class ErrorMessageView extends FrameLayout {

    @IntRange(from=1) protected static final long CLICK_DELAY_MS = 300;

    @BindView(R.id.appBar)View mAppBar;
    @BindView(R.id.toolbar)Toolbar mToolbar;
    @BindView(R.id.btn_error_retry)Button mButtonRetry;
    @BindView(R.id.btn_error_cancel)Button mButtonCancel;
    @BindView(R.id.txt_error_message)TextView mTextViewErrorMessage;

    public ErrorMessageView(Context context){
        this(context,null);
    }

    public ErrorMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.layout_view_error,this);

        ButterKnife.bind(this);

        Resources.Theme theme = context.getTheme();

        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.ErrorMessageView,0,0);

        try{
            // Index 1 is the navigation icon, and -1 means unset. When unset, the app bar is
            // hidden and the background becomes transparent.
            int navIconResourceId = typedArray.getResourceId(1,-1);

            if(navIconResourceId != -1){
                mToolbar.setNavigationIcon(getResources().getDrawable(navIconResourceId));
                mAppBar.setVisibility(VISIBLE);
            }
            else {
                mAppBar.setVisibility(GONE);
                setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent));
            }

            // Index 0 controls the cancel button, which is hidden by default.
            boolean isCancelButtonVisible = typedArray.getBoolean(0, false);
            mButtonCancel.setVisibility(isCancelButtonVisible ? VISIBLE : GONE);
        }
        finally {
            typedArray.recycle();
        }

        // The panel stays visible in the layout editor; at runtime it appears only after
        // setMessage with a non-null message.
        if(!isInEditMode()){
            setVisibility(GONE);
        }
    }

    public void setMessage(@Nullable String message, @NonNull Action buttonAction){
        // Cancel gets an empty action, so tapping cancel does nothing.
        setMessage(message,buttonAction, () -> {});
    }

    public void isButtonRetryVisible(boolean visible){
        if(visible){
            mButtonRetry.setVisibility(VISIBLE);
        }
        else {
            mButtonRetry.setVisibility(GONE);
        }
    }

    public void setMessage(@Nullable String message, @NonNull Action retryAction, @NonNull Action cancelAction){
        // A null message hides the whole panel. An empty string still shows it, with blank text.
        setVisibility(message == null ? GONE : VISIBLE);
        mTextViewErrorMessage.setText(ValueHelper.nullToEmpty(message));
        // Each call replaces both click listeners, so only the latest actions run.
        mButtonRetry.setOnClickListener(v -> {
            try {
                // Action.run declares Exception, so any failure from the action is caught and
                // ignored.
                retryAction.run();
            } catch (Exception e) {
                // do nothing
            }
        });
        mButtonCancel.setOnClickListener(v -> {
            try{
                cancelAction.run();
            }
            catch (Exception e){}
        });
    }
}
