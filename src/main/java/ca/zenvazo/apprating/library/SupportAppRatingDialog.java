package ca.zenvazo.apprating.library;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

/**
 * The rating prompt's window: a title, a message and three answers, rate, never and remind me,
 * drawn in the app's button colour.
 */
class SupportAppRatingDialog extends AppCompatDialog
{
    final AppRatingManager appRatingManager;
    private final @ColorRes int buttonColor;

    SupportAppRatingDialog(@NonNull Context context, @NonNull AppRatingManager appRatingManager, @ColorRes int buttonColor)
    {
        super(context);
        this.appRatingManager = appRatingManager;
        this.buttonColor = buttonColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apprating_dialog);
        final SupportAppRatingDialogClickListener listener = new SupportAppRatingDialogClickListener(this, getContext());
        for (int id : new int[] {R.id.positive_button, R.id.negative_button, R.id.neutral_button})
        {
            final Button button = findViewById(id);
            button.setTextColor(ContextCompat.getColor(getContext(), buttonColor));
            button.setOnClickListener(listener);
        }
    }
}
