/*
 * A search box that wraps an inflated AppCompatEditText and reports queries through an RxJava
 * stream. Text edits, the Enter key and forceChangeQuery all push strings into a single
 * BehaviorSubject. getQueryChanged exposes that subject to callers. setQuery writes text back into
 * the field, which in turn runs through the same change listener. The hint comes from the first
 * attribute of the SearchEditText styleable, or later from setHint.
 */
package ca.zenvazo.news.util.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Objects;

public class SearchEditText extends FrameLayout {
    @BindView(R.id.txt_text)
    AppCompatEditText mEditText;
    /**
     * Starts as "", so getValue in the text watcher never returns null; the subject also remembers
     * the last emitted query for comparison.
     */
    private final BehaviorSubject<String> mQuerySubject = BehaviorSubject.createDefault("");

    public SearchEditText(final Context context) {
        this(context, null);
    }

    public SearchEditText(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.layout_view_search_edittext, this);
        // Binding has to come before any use of mEditText below, since the field stays null until
        // bind fills it.
        ButterKnife.bind(this);

        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.SearchEditText, 0, 0);
        String text = a.getString(0);

        mEditText.setHint(text);
        mEditText.requestFocus();
        mEditText.setSelectAllOnFocus(true);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                // no-op
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                String newQuery = s.toString();

                // The comparison ignores case, so typing "news" after "News" emits nothing, while
                // "new" after "news" emits "new".
                if (!mQuerySubject.getValue().equalsIgnoreCase(newQuery)) {
                    mQuerySubject.onNext(newQuery);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // no-op
            }
        });
        mEditText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // User has pressed Enter
                mQuerySubject.onNext(mEditText.getText().toString());
                new Handler().postDelayed(() -> mEditText.requestFocus(), 300);
            }
            // Returning false leaves the key event unconsumed, so the EditText still gets its
            // normal handling.
            return false;
        });
    }

    @NonNull
    public Observable<String> getQueryChanged() {
        // A BehaviorSubject replays its current value to each new subscriber; skip(1) drops that
        // replay, so subscribers see only queries emitted after they subscribe.
        return mQuerySubject.skip(1);
    }

    public void forceChangeQuery() {
        // Unlike the text watcher, this emits without comparing to the previous value, so the same
        // query can be sent again.
        mQuerySubject.onNext(Objects.requireNonNull(mEditText.getText()).toString());
    }

    public void setQuery(@Nullable CharSequence query) {
        Editable mText = mEditText.getText();

        // A null query is ignored rather than clearing the field.
        if (null == mText || null == query) {
            return;
        }

        // The exact-match check avoids calling setText when nothing changed, which would otherwise
        // reset the text and cursor; a case-only difference is still written, but the watcher then
        // suppresses the emission.
        if (!query.toString().equals(mText.toString())) {
            mEditText.setText(query);
        }
    }

    public void setHint(final String hint) {
        mEditText.setHint(hint);
    }
}
